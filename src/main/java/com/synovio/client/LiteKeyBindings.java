/*
 * Owns the lite-mode toggle key. register() creates it with F7 as the default and registers it.
 * The tick handler turns each press into a LiteConfig.toggleLiteMode() call and a status message.
 */
package com.synovio.client;

import com.synovio.config.LiteConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.client.registry.ClientRegistry;

import org.lwjgl.glfw.GLFW;

public class LiteKeyBindings {
    public static KeyBinding TOGGLE_LITE_MODE;
    public static final String CATEGORY = "key.categories.synovio";

    public static void register() {
        TOGGLE_LITE_MODE = new KeyBinding("key.synovio.toggle", GLFW.GLFW_KEY_F7, CATEGORY);
        ClientRegistry.registerKeyBinding(TOGGLE_LITE_MODE);
    }

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // Acts only in the END phase of each tick, and the null check covers ticks that arrive
        // before register() has run at client setup.
        if (event.phase == TickEvent.Phase.END && TOGGLE_LITE_MODE != null) {
            // Loops until no press is left pending, so two presses within one tick toggle twice
            // and end back at the starting state.
            while (TOGGLE_LITE_MODE.func_151468_f()) {
                // The returned value is the new state and picks the message text.
                boolean active = LiteConfig.toggleLiteMode();
                Minecraft mc = Minecraft.func_71410_x();
                if (mc.field_71439_g != null) {
                    String message = active ? TextFormatting.GREEN + "[Pixelmon Lite] Modo Lite: ATIVADO (Sprites 2D)" : 
                                            TextFormatting.RED + "[Pixelmon Lite] Modo Lite: DESATIVADO (Modelos 3D)";
                    mc.field_71456_v.func_175188_a(new StringTextComponent(message), false);
                    mc.field_71439_g.func_145747_a(new StringTextComponent(message), mc.field_71439_g.func_110124_au());
                }
            }
        }
    }
}
