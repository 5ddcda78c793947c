/*
 * Client-side entry point for lite mode. The constructor hooks onClientSetup on the mod bus and
 * registers this object and a fresh LiteKeyBindings on the Forge bus, so their chat and tick
 * handlers receive events. Chat lines naming a lite command are cancelled and passed to
 * ClientCommandHandler.execute. The first matching entity join prints a status line chosen by
 * LiteConfig.isLiteModeEnabled().
 */
package com.synovio;

import com.synovio.client.LiteKeyBindings;
import com.synovio.command.ClientCommandHandler;
import com.synovio.config.LiteConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.client.event.ClientChatEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod("pixelmonlitemode")
public class SynoVioMod {
    public static final String MOD_ID = "pixelmonlitemode";
    public static final Logger LOGGER = LogManager.getLogger("NetPixelmonModoLite");

    public SynoVioMod() {
        LOGGER.info("[NetPixelmonModoLite] Mod inicializado!");
        // Setup is on the mod bus and the handlers are on the Forge bus, so the key binding is
        // created later, at client setup, not in this constructor.
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::onClientSetup);
        MinecraftForge.EVENT_BUS.register(this);
        MinecraftForge.EVENT_BUS.register(new LiteKeyBindings());
    }

    private void onClientSetup(final FMLClientSetupEvent event) {
        LiteKeyBindings.register();
        LOGGER.info("[NetPixelmonModoLite] Teclas registradas com sucesso!");
    }

    @SubscribeEvent
    public void onClientChat(ClientChatEvent event) {
        String msg = event.getMessage().trim();
        if (msg.startsWith("/")) {
            String lower = msg.toLowerCase();
            // Matching is case-insensitive on the trimmed text: an alias alone or an alias
            // followed by a space, so "/lite" and "/lite on" match but "/litex" does not, and
            // "/litemode" matches only with no arguments; msg keeps its original case.
            if (lower.equals("/modolite") || lower.equals("/lite") || lower.equals("/netpixelmonmodolite") || 
                lower.equals("/litemode") || lower.startsWith("/modolite ") || 
                lower.startsWith("/lite ") || lower.startsWith("/netpixelmonmodolite ")) {
                // Cancelling keeps the command from being sent as chat; it is handled locally
                // instead.
                event.setCanceled(true);
                Minecraft.func_71410_x().field_71456_v.func_146158_b().func_146239_a(msg);
                ClientCommandHandler.execute(msg);
            }
        }
    }

    /**
     * Static, so the greeting appears once per game run, not once per world. It is set before the
     * null check below, so if the comparison passes while that field is null, no greeting is ever
     * shown.
     */
    private static boolean welcomed = false;

    @SubscribeEvent
    public void onEntityJoin(EntityJoinWorldEvent event) {
        if (!welcomed && event.getEntity() == Minecraft.func_71410_x().field_71439_g) {
            welcomed = true;
            Minecraft mc = Minecraft.func_71410_x();
            if (mc.field_71439_g != null) {
                if (LiteConfig.isLiteModeEnabled()) {
                    mc.field_71439_g.func_145747_a(new StringTextComponent(TextFormatting.GOLD + "[NetPixelmon] " + 
                            TextFormatting.WHITE + "Modo Lite est\u00e1 " + TextFormatting.GREEN + "ATIVADO (Sprites 2D)" + 
                            TextFormatting.WHITE + "! Digite " + TextFormatting.YELLOW + "/modolite" + 
                            TextFormatting.WHITE + " ou aperte " + TextFormatting.YELLOW + "F7" + TextFormatting.WHITE + " para alternar."), mc.field_71439_g.func_110124_au());
                } else {
                    mc.field_71439_g.func_145747_a(new StringTextComponent(TextFormatting.GOLD + "[NetPixelmon] " + 
                            TextFormatting.WHITE + "Modo Lite carregado [" + TextFormatting.GRAY + "DESATIVADO" + TextFormatting.WHITE + "]. Para ativar e aumentar o FPS, digite " + 
                            TextFormatting.YELLOW + "/modolite" + TextFormatting.WHITE + " ou aperte " + 
                            TextFormatting.YELLOW + "F7" + TextFormatting.WHITE + "."), mc.field_71439_g.func_110124_au());
                }
            }
        }
    }
}
