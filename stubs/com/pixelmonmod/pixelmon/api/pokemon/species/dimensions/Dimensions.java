// Stand-in for the Pokémon mod's species dimensions.
package com.pixelmonmod.pixelmon.api.pokemon.species.dimensions;

public class Dimensions {
    private final double height, width, length;

    public Dimensions(double height, double width, double length) {
        this.height = height;
        this.width = width;
        this.length = length;
    }

    public double getHeight() {
        return height;
    }

    public double getWidth() {
        return width;
    }

    public double getLength() {
        return length;
    }
}
