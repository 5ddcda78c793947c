// Stand-in for the game's in-game GUI: the chat box and the action bar above the hotbar.
package net.minecraft.client.gui;

import net.minecraft.util.text.ITextComponent;

public class IngameGui {
    private final NewChatGui chat = new NewChatGui();
    public String actionBar;

    public NewChatGui func_146158_b() {
        return chat;
    }

    public void func_175188_a(ITextComponent message, boolean animateColor) {
        actionBar = message.getString();
        System.out.println("[action bar] " + actionBar);
    }
}
