/*
 * Hooks the head of ParticleManager.createParticle. When both lite mode and particle disabling are
 * on, setting a null return value cancels the method, so no particle is created. particleData is
 * never inspected, so every particle type is suppressed, not only Pokémon ones.
 */
package com.synovio.mixin;

import com.synovio.config.LiteConfig;

import net.minecraft.client.particle.ParticleManager;
import net.minecraft.particles.IParticleData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ParticleManager.class)
public class MixinParticleManager {

    @Inject(method = "createParticle", at = @At("HEAD"), cancellable = true)
    public void onCreateParticle(IParticleData particleData, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, CallbackInfoReturnable<Object> cir) {
        // disablePokemonParticles defaults to true, so turning lite mode on is enough to suppress
        // particles.
        if (LiteConfig.isLiteModeEnabled() && LiteConfig.isDisablePokemonParticles()) {
            cir.setReturnValue(null);
        }
    }
}
