// Stand-in for the Pokémon mod's client battle state: the player's Pokémon and the Pokémon shown.
package com.pixelmonmod.pixelmon.client.gui.battles;

import net.minecraft.entity.Entity;

public class ClientBattleManager {
    public boolean battling;
    public Entity userPokemon;
    public PixelmonClientData[] displayedEnemyPokemon = new PixelmonClientData[0];
    public PixelmonClientData[] displayedOurPokemon = new PixelmonClientData[0];

    public boolean isBattling() {
        return battling;
    }

    public Entity getUserPokemon() {
        return userPokemon;
    }
}
