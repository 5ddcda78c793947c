// Stand-in for the game client: the one instance and the parts of it that the mod reads.
package net.minecraft.client;

import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.IngameGui;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.entity.EntityRendererManager;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    /** The local player; null until the host spawns one. */
    public ClientPlayerEntity field_71439_g;
    public final IngameGui field_71456_v = new IngameGui();
    /** The open screen; null in the world. */
    public Screen field_71462_r;
    public final GameRenderer field_71460_t = new GameRenderer();
    public final FontRenderer field_71466_p = new FontRenderer();
    private final EntityRendererManager renderManager = new EntityRendererManager();

    public static Minecraft func_71410_x() {
        return INSTANCE;
    }

    public EntityRendererManager func_175598_ae() {
        return renderManager;
    }
}
