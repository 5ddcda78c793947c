// Stand-in for the game's command source type on the client.
package net.minecraft.command;

public interface ISuggestionProvider {
}
