/*
 * Hooks the head of AbstractPokemonRenderer.render. While lite mode is on, it cancels the original
 * render and draws a billboard through LiteSpriteRenderer instead. The sprite is found by swapping
 * "texture.png" for "sprite.png" in the entity's texture path, keeping the same namespace. When
 * lite mode is off, the original render runs unchanged.
 */
package com.synovio.mixin;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.synovio.client.LiteSpriteRenderer;
import com.synovio.config.LiteConfig;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.AbstractPokemonRenderer;
import com.pixelmonmod.pixelmon.entities.pixelmon.AbstractClientEntity;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.util.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = AbstractPokemonRenderer.class, remap = false)
public abstract class MixinAbstractPokemonRenderer<E extends AbstractClientEntity> {

    /**
     * Gives this hook access to the target renderer's own texture lookup for the entity.
     */
    @Shadow public abstract ResourceLocation getTextureLocation(E entity);

    @Inject(method = "render(Lcom/pixelmonmod/pixelmon/entities/pixelmon/AbstractClientEntity;FFLcom/mojang/blaze3d/matrix/MatrixStack;Lnet/minecraft/client/renderer/IRenderTypeBuffer;I)V", 
            at = @At("HEAD"), cancellable = true, remap = false)
    public void onRenderAbstractPokemon(E entity, float entityYaw, float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight, CallbackInfo ci) {
        if (LiteConfig.isLiteModeEnabled()) {
            ci.cancel(); // Ignorar completamente o modelo 3D e animação do renderizador original
            
            // Stays null when the texture is null, when its path lacks the suffix, or when the
            // lookup throws. The billboard call still runs in all three cases.
            ResourceLocation spriteLocation = null;
            try {
                ResourceLocation tex = this.getTextureLocation(entity);
                // endsWith matches any path ending in the suffix. For example,
                // "pokemon/mytexture.png" passes and becomes "pokemon/mysprite.png".
                if (tex != null && tex.func_110623_a().endsWith("texture.png")) {
                    String path = tex.func_110623_a().replace("texture.png", "sprite.png");
                    spriteLocation = new ResourceLocation(tex.func_110624_b(), path);
                }
            } catch (Throwable ignored) {}

            // Runs for every entity rendered while lite mode is on, whether or not a sprite
            // location was found.
            LiteSpriteRenderer.renderBillboard(entity, entityYaw, partialTicks, spriteLocation, matrixStack, buffer, packedLight);
        }
    }
}
