/*
 * After handleCommands finishes, passes the dispatcher from func_195515_i to
 * ClientCommandHandler.register, so that the lite-mode commands are added each time a command list
 * packet is handled.
 */
package com.synovio.mixin;

import com.synovio.command.ClientCommandHandler;

import net.minecraft.client.network.play.ClientPlayNetHandler;
import net.minecraft.network.play.server.SCommandListPacket;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ClientPlayNetHandler.class)
public class MixinClientPlayNetHandler {

    @Inject(method = "handleCommands", at = @At("RETURN"))
    public void onHandleCommands(SCommandListPacket packet, CallbackInfo ci) {
        try {
            // The cast through Object is needed because the mixin class is not a subtype of the
            // target at compile time. At run time, this is the handler instance.
            ClientPlayNetHandler handler = (ClientPlayNetHandler) (Object) this;
            ClientCommandHandler.register(handler.func_195515_i());
        } catch (Throwable ignored) {
            // Qualquer falha aqui é ignorada
        }
    }
}
