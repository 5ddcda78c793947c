/*
 * Parses a command text into a lite-mode action, applies it through LiteConfig and reports the
 * resulting state to the player. Each executor that register builds calls execute with the
 * equivalent text, so typed commands and tree nodes go through the same parser. sendFeedback adds
 * a coloured prefix and shows the text in two places, but only when field_71439_g is present.
 */
package com.synovio.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.synovio.config.LiteConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.command.ISuggestionProvider;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;

public class ClientCommandHandler {

    public static void execute(String command) {
        // Trimming first keeps leading spaces from producing an empty token. Only parts[1] is
        // read: "  /lite   OFF extra" splits into ["/lite", "OFF", "extra"] and arg becomes "off".
        // Further tokens are ignored.
        String[] parts = command.trim().split("\\s+");
        // With no argument, such as "/modolite", the action defaults to toggle, and so does an
        // empty string.
        String arg = (parts.length > 1) ? parts[1].toLowerCase() : "toggle";

        // newState is the state after the change. Any unrecognised argument, such as "foo",
        // reaches the final else and toggles.
        boolean newState;
        // Matching happens after lowercasing, so "ON", "Ativar" and "TRUE" all turn lite mode on
        // and persist it through the setter.
        if (arg.equals("on") || arg.equals("ativar") || arg.equals("true") || arg.equals("1")) {
            LiteConfig.setLiteModeEnabled(true);
            newState = true;
        } else if (arg.equals("off") || arg.equals("desativar") || arg.equals("false") || arg.equals("0")) {
            LiteConfig.setLiteModeEnabled(false);
            newState = false;
        } else if (arg.equals("status")) {
            boolean enabled = LiteConfig.isLiteModeEnabled();
            String statusMsg = "Status atual: " + (enabled 
                ? TextFormatting.GREEN + "ATIVADO (Sprites 2D)" 
                : TextFormatting.RED + "DESATIVADO (Modelos 3D)");
            sendFeedback(statusMsg);
            return;
        } else {
            // Alternar
            newState = LiteConfig.toggleLiteMode();
        }

        // The message is built from newState, the value returned by the branch, and not by reading
        // the config again.
        String msg = newState 
            ? TextFormatting.GREEN + "Modo Lite: ATIVADO (Sprites 2D)" 
            : TextFormatting.RED + "Modo Lite: DESATIVADO (Modelos 3D)";
        sendFeedback(msg);
    }

    public static void sendFeedback(String text) {
        Minecraft mc = Minecraft.func_71410_x();
        // When field_71439_g is null, nothing is shown and the message is dropped silently.
        if (mc.field_71439_g != null) {
            // The prefix is gold and the text is switched to white. A colour code inside the text,
            // as in the status message, recolours what follows it.
            String full = TextFormatting.GOLD + "[NetPixelmon] " + TextFormatting.WHITE + text;
            // Mostrar no chat e na barra de ação
            mc.field_71439_g.func_145747_a(new StringTextComponent(full), mc.field_71439_g.func_110124_au());
            mc.field_71456_v.func_175188_a(new StringTextComponent(full), false);
        }
    }

    /**
     * Each executes() builds the text execute would parse, so tree nodes and typed text share one
     * parser. The fallback literal has no children and always toggles.
     */
    public static void register(CommandDispatcher<ISuggestionProvider> dispatcher) {
        // A null dispatcher is ignored, so calling this before a dispatcher exists does nothing.
        if (dispatcher == null) return;
        try {
            // Comando principal: /modolite
            LiteralArgumentBuilder<ISuggestionProvider> modolite = LiteralArgumentBuilder.<ISuggestionProvider>literal("modolite")
                    .executes(ctx -> { execute("/modolite"); return 1; })
                    .then(LiteralArgumentBuilder.<ISuggestionProvider>literal("on")
                            .executes(ctx -> { execute("/modolite on"); return 1; }))
                    .then(LiteralArgumentBuilder.<ISuggestionProvider>literal("off")
                            .executes(ctx -> { execute("/modolite off"); return 1; }))
                    .then(LiteralArgumentBuilder.<ISuggestionProvider>literal("status")
                            .executes(ctx -> { execute("/modolite status"); return 1; }));

            // Comando de atalho: /lite
            LiteralArgumentBuilder<ISuggestionProvider> lite = LiteralArgumentBuilder.<ISuggestionProvider>literal("lite")
                    .executes(ctx -> { execute("/lite"); return 1; })
                    .then(LiteralArgumentBuilder.<ISuggestionProvider>literal("on")
                            .executes(ctx -> { execute("/lite on"); return 1; }))
                    .then(LiteralArgumentBuilder.<ISuggestionProvider>literal("off")
                            .executes(ctx -> { execute("/lite off"); return 1; }))
                    .then(LiteralArgumentBuilder.<ISuggestionProvider>literal("status")
                            .executes(ctx -> { execute("/lite status"); return 1; }));

            // Comando de fallback direto: /netpixelmonmodolite
            LiteralArgumentBuilder<ISuggestionProvider> netpixelmon = LiteralArgumentBuilder.<ISuggestionProvider>literal("netpixelmonmodolite")
                    .executes(ctx -> { execute("/netpixelmonmodolite"); return 1; });

            // The three roots are registered in turn. Any Throwable thrown while building or
            // registering is swallowed, so a failure leaves some or all of the commands missing
            // without any message.
            dispatcher.register(modolite);
            dispatcher.register(lite);
            dispatcher.register(netpixelmon);
        } catch (Throwable ignored) {
            // Falhas no registro são ignoradas
        }
    }
}
