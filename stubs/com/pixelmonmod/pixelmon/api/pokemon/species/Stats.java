// Stand-in for the Pokémon mod's form of a species: its dimensions.
package com.pixelmonmod.pixelmon.api.pokemon.species;

import com.pixelmonmod.pixelmon.api.pokemon.species.dimensions.Dimensions;

public class Stats {
    private final Dimensions dimensions;

    public Stats(Dimensions dimensions) {
        this.dimensions = dimensions;
    }

    public Dimensions getDimensions() {
        return dimensions;
    }
}
