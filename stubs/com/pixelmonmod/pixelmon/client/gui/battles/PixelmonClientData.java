// Stand-in for the Pokémon mod's client view of a Pokémon in a battle.
package com.pixelmonmod.pixelmon.client.gui.battles;

import java.util.UUID;

public class PixelmonClientData {
    public final UUID pokemonUUID;

    public PixelmonClientData(UUID pokemonUUID) {
        this.pokemonUUID = pokemonUUID;
    }
}
