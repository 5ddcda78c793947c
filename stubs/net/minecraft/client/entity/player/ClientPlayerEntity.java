// Stand-in for the game's local player: what it is told goes to chat.
package net.minecraft.client.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.util.text.ITextComponent;

public class ClientPlayerEntity extends Entity {
    public final List<String> chat = new ArrayList<>();

    public void func_145747_a(ITextComponent message, UUID sender) {
        chat.add(message.getString());
        System.out.println("[chat] " + message.getString());
    }
}
