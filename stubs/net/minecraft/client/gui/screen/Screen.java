// Stand-in for the game's GUI screen.
package net.minecraft.client.gui.screen;

public class Screen {
}
