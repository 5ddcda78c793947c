// Stand-in for the game's render type: keeps its texture.
package net.minecraft.client.renderer;

import net.minecraft.util.ResourceLocation;

public class RenderType {
    public final ResourceLocation texture;

    private RenderType(ResourceLocation texture) {
        this.texture = texture;
    }

    public static RenderType func_228640_c_(ResourceLocation texture) {
        return new RenderType(texture);
    }
}
