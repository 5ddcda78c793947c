// Stand-in for the Pokémon mod's Pokémon data.
package com.pixelmonmod.pixelmon.api.pokemon;

import java.util.UUID;

import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;

public class Pokemon {
    private final UUID uuid = UUID.randomUUID();
    private final Stats form;
    private final String displayName;
    private final int level;

    public Pokemon(String displayName, int level, Stats form) {
        this.displayName = displayName;
        this.level = level;
        this.form = form;
    }

    public Stats getForm() {
        return form;
    }

    public UUID getUUID() {
        return uuid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getPokemonLevel() {
        return level;
    }
}
