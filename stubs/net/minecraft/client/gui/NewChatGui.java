// Stand-in for the game's chat box: keeps the lines the player sent, for up-arrow recall.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class NewChatGui {
    public final List<String> sentMessages = new ArrayList<>();

    public void func_146239_a(String message) {
        sentMessages.add(message);
    }
}
