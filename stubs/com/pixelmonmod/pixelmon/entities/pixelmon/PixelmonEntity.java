// Stand-in for the Pokémon mod's Pokémon entity: its battle and whether it is a raid Pokémon.
package com.pixelmonmod.pixelmon.entities.pixelmon;

public class PixelmonEntity extends AbstractClientEntity {
    /** Non-null while the Pokémon is in a battle. */
    public Object battleController;
    public boolean raid;

    public boolean isRaidPokemon() {
        return raid;
    }
}
