// Stand-in for the Pokémon mod's client entity: its Pokémon, textures and scale.
package com.pixelmonmod.pixelmon.entities.pixelmon;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class AbstractClientEntity extends Entity {
    public Pokemon pokemon;
    public ResourceLocation sprite;
    public ResourceLocation texture;
    public float scaleFactor = 1;

    public ResourceLocation getSprite() {
        return sprite;
    }

    public ResourceLocation getTexture() {
        return texture;
    }

    public Pokemon getPokemon() {
        return pokemon;
    }

    public float getScaleFactor() {
        return scaleFactor;
    }
}
