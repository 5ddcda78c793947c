/*
 * Draws an entity as one flat textured quad in place of its model. When a screen is open and the
 * entity's world does not hold it, the quad is a unit square scaled from the species dimensions.
 * Otherwise its size comes from bounding height, dimensions and scale factor, and it is lifted
 * higher when the entity takes part in a battle. That world path then calls renderNameplate360 for
 * a level and name tag, unless a raid check or LiteConfig rules it out. Library lookups are mostly
 * wrapped in catch-all blocks that fall back to defaults.
 */
package com.synovio.client;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;
import com.synovio.config.LiteConfig;
import com.pixelmonmod.pixelmon.api.pokemon.species.dimensions.Dimensions;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonClientData;
import com.pixelmonmod.pixelmon.entities.pixelmon.AbstractClientEntity;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.ActiveRenderInfo;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.vector.Matrix3f;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Quaternion;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;

import java.util.List;

public class LiteSpriteRenderer {
    /**
     * Static flag read by the raid check below: while true, no nameplate is drawn for any entity.
     * volatile makes a write from another thread visible here.
     */
    public static volatile boolean isRenderingDen = false;

    /**
     * A non-null customSprite takes priority over the entity's own textures. Returns without
     * drawing when entity is null or no texture can be found.
     */
    @SuppressWarnings("deprecation")
    public static void renderBillboard(AbstractClientEntity entity, float entityYaw, float partialTicks,
                                        ResourceLocation customSprite, MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight) {
        if (entity == null) return;

        // With a screen open the world is still drawn behind it; only an entity the world does not
        // hold is one the screen draws.
        boolean inGui = Minecraft.func_71410_x().field_71462_r != null
                && entity.field_70170_p.func_73045_a(entity.func_145782_y()) != entity;

        // The texture is resolved in the order customSprite, getSprite(), getTexture(). Each later
        // step runs only while the result is still null, and a throw just moves on to the next
        // step.
        ResourceLocation texture = customSprite;
        try {
            if (texture == null) texture = entity.getSprite();
        } catch (Throwable ignored) {}
        try {
            if (texture == null) texture = entity.getTexture();
        } catch (Throwable ignored) {}
        if (texture == null) return;

        // Obter dimensoes do Pokemon
        double dimHeight = 1.0;
        double dimWidth = 1.0;
        // Both values stay 1.0 when the Pokemon, its form or its dimensions are missing, or when
        // any of these lookups throws.
        try {
            if (entity.getPokemon() != null && entity.getPokemon().getForm() != null) {
                Dimensions dims = entity.getPokemon().getForm().getDimensions();
                if (dims != null) {
                    dimHeight = dims.getHeight();
                    // Length counts at 40%, e.g. width 0.8 and length 3.0 give max(0.8, 1.2) =
                    // 1.2.
                    dimWidth = Math.max(dims.getWidth(), dims.getLength() * 0.4);
                }
            }
        } catch (Throwable ignored) {}

        float maxDim = (float) Math.max(dimHeight, dimWidth);
        // Tiny or zero dimensions fall back to 1.0, e.g. height 0.05 and width 0.08 give maxDim
        // 1.0 rather than a near-invisible sprite.
        if (maxDim <= 0.1f) maxDim = 1.0f;

        if (inGui) {
            matrixStack.func_227860_a_();
            IVertexBuilder builder = buffer.getBuffer(RenderType.func_228640_c_(texture));
            int overlay = OverlayTexture.field_229196_a_;

            // The 180-degree turn comes before the scale. The UVs below put v=1 on the top edge,
            // the reverse of the world branch, so change the turn and the UVs together.
            matrixStack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(180.0f));
            // Em GUI, ampliar o sprite em 2.2x a maior dimensao do Pokemon
            float guiScale = 2.2f * maxDim * LiteConfig.getSpriteScaleMultiplier();
            // With maxDim 1.2 and multiplier 1.0, the unit quad below comes out 2.64 wide and
            // high.
            matrixStack.func_227862_a_(guiScale, guiScale, guiScale);

            Matrix4f matrix = matrixStack.func_227866_c_().func_227870_a_();
            Matrix3f normal = matrixStack.func_227866_c_().func_227872_b_();

            float minX = -0.5f, maxX = 0.5f;
            float minY = -0.5f, maxY = 0.5f;

            builder.func_227888_a_(matrix, minX, maxY, 0.0f).func_225586_a_(255, 255, 255, 255).func_225583_a_(0.0f, 1.0f).func_227891_b_(overlay).func_227886_a_(packedLight).func_227887_a_(normal, 0.0f, 1.0f, 0.0f).func_181675_d();
            builder.func_227888_a_(matrix, maxX, maxY, 0.0f).func_225586_a_(255, 255, 255, 255).func_225583_a_(1.0f, 1.0f).func_227891_b_(overlay).func_227886_a_(packedLight).func_227887_a_(normal, 0.0f, 1.0f, 0.0f).func_181675_d();
            builder.func_227888_a_(matrix, maxX, minY, 0.0f).func_225586_a_(255, 255, 255, 255).func_225583_a_(1.0f, 0.0f).func_227891_b_(overlay).func_227886_a_(packedLight).func_227887_a_(normal, 0.0f, 1.0f, 0.0f).func_181675_d();
            builder.func_227888_a_(matrix, minX, minY, 0.0f).func_225586_a_(255, 255, 255, 255).func_225583_a_(0.0f, 0.0f).func_227891_b_(overlay).func_227886_a_(packedLight).func_227887_a_(normal, 0.0f, 1.0f, 0.0f).func_181675_d();

            matrixStack.func_227865_b_();
        } else {

            // Fallback seguro para escala
            float scaleFactor = entity.getScaleFactor();
            // Guards against a zero or negative scale factor, which would collapse or flip the
            // quad.
            if (scaleFactor <= 0.01f) scaleFactor = 1.0f;

            // Calcular tamanho do sprite de forma dinâmica e equilibrada
            float bbHeight = entity.func_213302_cg();
            float rawSize = Math.max(bbHeight, maxDim * scaleFactor);
            
            // Example with multiplier 1.0: bbHeight 1.0, maxDim 1.2 and scale 1.0 give rawSize
            // 1.2, which stays inside [0.95, 3.5] and times 1.15 is 1.38. A rawSize of 5 would cap
            // at 3.5 * 1.15 = 4.025.
            float safeFinalSize = Math.min(3.5F, Math.max(0.95F, rawSize)) * 1.15F * LiteConfig.getSpriteScaleMultiplier();
            
            // halfW equals halfH, so the quad is always square whatever the texture's aspect.
            float halfW = safeFinalSize * 0.5f;
            float halfH = safeFinalSize * 0.5f;

            // --- Detecção de Batalha Ativa para posicionamento avançado ---
            boolean inBattle = false;
            try {
                // A battle match is tried in order: identity with the user's Pokemon, then UUID
                // matches against the displayed enemy and own lists, then a non-null
                // battleController. A throw leaves inBattle at whatever value it had reached.
                if (ClientProxy.battleManager != null
                        && ClientProxy.battleManager.isBattling()) {
                    // Jogador
                    if (ClientProxy.battleManager.getUserPokemon() == entity) {
                        inBattle = true;
                    } else {
                        // Inimigos exibidos
                        if (ClientProxy.battleManager.displayedEnemyPokemon != null && entity.getPokemon() != null) {
                            for (PixelmonClientData pcd : ClientProxy.battleManager.displayedEnemyPokemon) {
                                if (pcd != null && entity.getPokemon().getUUID().equals(pcd.pokemonUUID)) {
                                    inBattle = true;
                                    break;
                                }
                            }
                        }
                        // Do grupo do jogador exibido
                        if (!inBattle && ClientProxy.battleManager.displayedOurPokemon != null && entity.getPokemon() != null) {
                            for (PixelmonClientData pcd : ClientProxy.battleManager.displayedOurPokemon) {
                                if (pcd != null && entity.getPokemon().getUUID().equals(pcd.pokemonUUID)) {
                                    inBattle = true;
                                    break;
                                }
                            }
                        }
                    }
                }
                // Garantir enquadramento mesmo se battleManager não marcou ainda
                if (!inBattle && entity instanceof PixelmonEntity) {
                    inBattle = ((PixelmonEntity) entity).battleController != null;
                }
            } catch (Throwable ignored) {}

            // Em batalha, elevar o sprite acima da plataforma e afastá-lo para trás no eixo Z.
            float baseElevation = inBattle ? 0.55F : 0.08F;
            double backwardZ = inBattle ? -0.28D : 0.0D;

            ActiveRenderInfo camera = Minecraft.func_71410_x().field_71460_t.func_215316_n();

            matrixStack.func_227860_a_();
            IVertexBuilder builder = buffer.getBuffer(RenderType.func_228640_c_(texture));
            int overlay = OverlayTexture.field_229196_a_;

            // Lifts the quad centre by halfH plus the elevation, so its bottom edge sits
            // baseElevation above the entity origin, e.g. 0.69 + 0.08 = 0.77 for the 1.38 sprite
            // above.
            matrixStack.func_227861_a_(0.0D, halfH + baseElevation, 0.0D);
            matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(180.0F - camera.func_216778_f()));
            
            if (inBattle) {
                // Afastar o sprite para trás
                matrixStack.func_227861_a_(0.0D, 0.0D, backwardZ);
            }

            Matrix4f matrix = matrixStack.func_227866_c_().func_227870_a_();
            Matrix3f normal = matrixStack.func_227866_c_().func_227872_b_();

            float minX = -halfW, maxX = halfW;
            float minY = -halfH, maxY = halfH;

            // Here v=0 is the top edge, so the texture is drawn upright. Vertices go top-left,
            // top-right, bottom-right, bottom-left.
            builder.func_227888_a_(matrix, minX, maxY, 0.0f).func_225586_a_(255, 255, 255, 255).func_225583_a_(0.0f, 0.0f).func_227891_b_(overlay).func_227886_a_(packedLight).func_227887_a_(normal, 0.0f, 1.0f, 0.0f).func_181675_d();
            builder.func_227888_a_(matrix, maxX, maxY, 0.0f).func_225586_a_(255, 255, 255, 255).func_225583_a_(1.0f, 0.0f).func_227891_b_(overlay).func_227886_a_(packedLight).func_227887_a_(normal, 0.0f, 1.0f, 0.0f).func_181675_d();
            builder.func_227888_a_(matrix, maxX, minY, 0.0f).func_225586_a_(255, 255, 255, 255).func_225583_a_(1.0f, 1.0f).func_227891_b_(overlay).func_227886_a_(packedLight).func_227887_a_(normal, 0.0f, 1.0f, 0.0f).func_181675_d();
            builder.func_227888_a_(matrix, minX, minY, 0.0f).func_225586_a_(255, 255, 255, 255).func_225583_a_(0.0f, 1.0f).func_227891_b_(overlay).func_227886_a_(packedLight).func_227887_a_(normal, 0.0f, 1.0f, 0.0f).func_181675_d();

            matrixStack.func_227865_b_();

            // Tag 3D dinâmica sobre a cabeça do sprite (escondida em raids)
            boolean isRaid = isRenderingDen || entity.func_184218_aH() || entity.func_184187_bx() != null || entity.func_175446_cd();

            if (!isRaid && entity instanceof PixelmonEntity) {
                try {
                    PixelmonEntity pixelmon = (PixelmonEntity) entity;
                    if (pixelmon.isRaidPokemon()) {
                        isRaid = true;
                    }
                } catch (Throwable ignored) {}
            }

            // Fallback: procurar por Dens no raio de 2.5 blocos para esconder a tag em Dynamax Raids
            if (!isRaid && entity.field_70170_p != null) {
                try {
                    // Grows the box by 2.5 on every side; a throw here leaves the tag visible.
                    AxisAlignedBB box = entity.func_174813_aQ().func_186662_g(2.5D);
                    List<Entity> dens = entity.field_70170_p.func_175674_a(entity, box,
                            e -> e != null && e.getClass().getSimpleName().contains("Den"));
                    if (dens != null && !dens.isEmpty()) {
                        isRaid = true;
                    }
                } catch (Throwable ignored) {}
            }

            if (!isRaid && LiteConfig.isRenderNameplates()) {
                // Calcular o tamanho dinâmico (0.011F mínimo, 0.016F máximo)
                float entityH = entity.func_213302_cg();
                // When the bounding height is near zero, species height times scale is used
                // instead, e.g. 1.2 * 1.0 = 1.2.
                if (entityH <= 0.05f) entityH = (float) (dimHeight * scaleFactor);
                // With entityH 1.0 this gives 0.01 + 0.0035 = 0.0135, inside the bounds. Heights
                // of about 1.71 and up reach the 0.016 cap, and heights below about 0.29 get the
                // 0.011 floor.
                float fontScale = Math.min(0.016f, Math.max(0.011f, 0.01f + entityH * 0.0035f));

                // A tag deve ser posicionada logo acima da textura final redimensionada.
                float spriteVisibleTop = baseElevation + Math.max(entityH, safeFinalSize * 0.55f);
                // Continuing the example: top = 0.08 + max(1.0, 1.38 * 0.55 = 0.759) = 1.08, then
                // adding 9 * 0.0135 = 0.1215 and 0.08 gives 1.2815.
                float nameplateY = spriteVisibleTop + (9.0f * fontScale) + 0.08f;

                renderNameplate360(entity, nameplateY, fontScale, matrixStack, buffer, packedLight);
            }
        }
    }

    private static void renderNameplate360(AbstractClientEntity entity, float yOffset, float fontScale,
                                           MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight) {
        // The entity's own name is the fallback; the Pokemon's display name and level replace it
        // when available. A throw keeps whatever was set before it, and the level stays -1 if it
        // was never read.
        String name = entity.func_200200_C_().getString();
        int level = -1;
        try {
            if (entity.getPokemon() != null) {
                name = entity.getPokemon().getDisplayName();
                level = entity.getPokemon().getPokemonLevel();
            }
        } catch (Throwable ignored) {}

        // The level prefix appears only for a level above 0, so the -1 default gives the bare
        // name.
        StringTextComponent text = level > 0
                ? new StringTextComponent(TextFormatting.YELLOW + "Nvl: " + level + " " + TextFormatting.WHITE + name)
                : new StringTextComponent(TextFormatting.WHITE + name);

        matrixStack.func_227860_a_();
        
        // Deslocar e rotacionar acompanhando a câmera
        matrixStack.func_227861_a_(0.0D, yOffset, 0.0D);
        Quaternion cameraOrientation = Minecraft.func_71410_x().func_175598_ae().func_229098_b_();
        matrixStack.func_227863_a_(cameraOrientation);
        // Shrinks font units by fontScale; the negated X and Y flip the font's axes so the text is
        // neither upside down nor mirrored.
        matrixStack.func_227862_a_(-fontScale, -fontScale, fontScale);

        FontRenderer font = Minecraft.func_71410_x().field_71466_p;
        // Half the text width, negated, centres the text on the entity, e.g. a width of 60 gives
        // -30.
        float xOffset = -font.func_238414_a_(text) / 2.0F;

        Matrix4f matrix = matrixStack.func_227866_c_().func_227870_a_();
        
        font.func_243247_a(text, xOffset, 0.0f, 0xFFFFFF, false, matrix, buffer, false, 0x30000000, packedLight);

        matrixStack.func_227865_b_();
    }
}
