// Stand-in for the Pokémon mod's renderer: draws a Pokémon's 3D model (here its box) under its texture.
package com.pixelmonmod.pixelmon.client.render.entity.renderers;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;
import com.pixelmonmod.pixelmon.entities.pixelmon.AbstractClientEntity;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Matrix4f;

public class AbstractPokemonRenderer<T extends AbstractClientEntity> {
    public void render(T entity, float entityYaw, float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight) {
        IVertexBuilder builder = buffer.getBuffer(RenderType.func_228640_c_(getTextureLocation(entity)));
        Matrix4f matrix = matrixStack.func_227866_c_().func_227870_a_();
        float half = entity.width / 2;
        // Only the eight corners of the entity's box are emitted, where the Pokémon mod draws the
        // model; packedLight and entityYaw go unused.
        for (int corner = 0; corner < 8; corner++) {
            builder.func_227888_a_(matrix, (corner & 1) == 0 ? -half : half, (corner & 2) == 0 ? 0 : entity.height,
                    (corner & 4) == 0 ? -half : half).func_181675_d();
        }
    }

    public ResourceLocation getTextureLocation(T entity) {
        return entity.getTexture();
    }
}
