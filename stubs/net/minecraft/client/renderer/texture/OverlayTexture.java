// Stand-in for the game's overlay texture: the value for no overlay.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    public static final int field_229196_a_ = 10 << 16;
}
