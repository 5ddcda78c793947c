// Stand-in for the game's key binding: counts the presses of its key until they are drained.
package net.minecraft.client.settings;

import java.util.HashMap;
import java.util.Map;

public class KeyBinding {
    private static final Map<Integer, KeyBinding> BY_KEY = new HashMap<>();
    public final String description;
    public final int key;
    public final String category;
    private int pressTime;

    public KeyBinding(String description, int key, String category) {
        this.description = description;
        this.key = key;
        this.category = category;
        BY_KEY.put(key, this);
    }

    /** The game's input handler queues a press of a key. */
    public static void press(int key) {
        KeyBinding binding = BY_KEY.get(key);
        if (binding != null) binding.pressTime++;
    }

    public boolean func_151468_f() {
        if (pressTime == 0) return false;
        pressTime--;
        return true;
    }
}
