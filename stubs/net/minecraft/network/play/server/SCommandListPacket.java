// Stand-in for the game's packet carrying the server's command list.
package net.minecraft.network.play.server;

public class SCommandListPacket {
}
