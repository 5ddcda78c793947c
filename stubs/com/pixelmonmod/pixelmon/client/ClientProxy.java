// Stand-in for the Pokémon mod's client proxy: holds the client's battle manager.
package com.pixelmonmod.pixelmon.client;

import com.pixelmonmod.pixelmon.client.gui.battles.ClientBattleManager;

public class ClientProxy {
    public static ClientBattleManager battleManager = new ClientBattleManager();
}
