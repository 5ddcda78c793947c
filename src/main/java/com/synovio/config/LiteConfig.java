/*
 * Holds client render settings in static fields and persists only the lite-mode flag, as a single
 * "enabled=" line in a text file. isLiteModeEnabled loads the file lazily, once per process.
 * setLiteModeEnabled and toggleLiteMode rewrite the file through save. The other settings exist
 * only in memory and start from their defaults on every launch.
 */
package com.synovio.config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

public class LiteConfig {
    /**
     * Stays false when the file is absent, unreadable or has no "enabled=" line.
     */
    private static boolean liteModeEnabled = false;
    private static boolean disablePokemonParticles = true;
    private static boolean renderNameplates = true;
    private static float spriteScaleMultiplier = 1.0f;

    /**
     * A relative path, so it resolves against the process working directory.
     */
    private static final File CONFIG_FILE = new File("config/netpixelmonmodolite.txt");
    private static boolean loaded = false;

    public static void load() {
        if (loaded) return;
        // The flag is set before reading, so a failed read is never retried and the defaults
        // stand.
        loaded = true;
        try {
            if (CONFIG_FILE.exists()) {
                String content = new String(Files.readAllBytes(CONFIG_FILE.toPath()), StandardCharsets.UTF_8).trim();
                // Every line is scanned and the last "enabled=" wins. Boolean.parseBoolean accepts
                // only "true" in any case, so "enabled=yes" gives false.
                String[] lines = content.split("\\r?\\n");
                for (String line : lines) {
                    line = line.trim();
                    if (line.startsWith("enabled=")) {
                        String val = line.substring("enabled=".length()).trim();
                        liteModeEnabled = Boolean.parseBoolean(val);
                    }
                }
            }
        } catch (Throwable ignored) {}
    }

    public static void save() {
        try {
            File parent = CONFIG_FILE.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            // Only this key is written, and it replaces the whole file.
            String data = "enabled=" + liteModeEnabled;
            Files.write(CONFIG_FILE.toPath(), Collections.singletonList(data), StandardCharsets.UTF_8);
        } catch (Throwable ignored) {}
    }

    public static boolean isLiteModeEnabled() {
        if (!loaded) load();
        return liteModeEnabled;
    }

    /**
     * There is no load first. A later lazy load rereads the file that save just wrote, so the
     * value survives as long as the write succeeded.
     */
    public static void setLiteModeEnabled(boolean enabled) {
        liteModeEnabled = enabled;
        save();
    }

    public static boolean toggleLiteMode() {
        // Reading through isLiteModeEnabled loads the file before flipping, so the first toggle
        // inverts the stored value and not the default.
        liteModeEnabled = !isLiteModeEnabled();
        save();
        return liteModeEnabled;
    }

    public static boolean isDisablePokemonParticles() {
        return disablePokemonParticles;
    }

    /**
     * This setting is not saved, so it reverts to true after a restart.
     */
    public static void setDisablePokemonParticles(boolean disable) {
        disablePokemonParticles = disable;
    }

    public static boolean isRenderNameplates() {
        return renderNameplates;
    }

    public static float getSpriteScaleMultiplier() {
        return spriteScaleMultiplier;
    }
}
