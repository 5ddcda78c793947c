// Stand-in for the game's client network handler: each command list gives it a new command dispatcher.
package net.minecraft.client.network.play;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.command.ISuggestionProvider;
import net.minecraft.network.play.server.SCommandListPacket;

public class ClientPlayNetHandler {
    private CommandDispatcher<ISuggestionProvider> commandDispatcher = new CommandDispatcher<>();

    public void handleCommands(SCommandListPacket packet) {
        commandDispatcher = new CommandDispatcher<>();
    }

    public CommandDispatcher<ISuggestionProvider> func_195515_i() {
        return commandDispatcher;
    }
}
