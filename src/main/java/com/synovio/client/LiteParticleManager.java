/*
 * Cancels an entity's particles only when lite mode and the particle option are both on and the
 * entity's full class name contains "pixelmon" in any case; a null entity yields false.
 */
package com.synovio.client;

import com.synovio.config.LiteConfig;

import net.minecraft.entity.Entity;

public class LiteParticleManager {
    public static boolean shouldCancelParticle(Entity entity) {
        if (!LiteConfig.isLiteModeEnabled() || !LiteConfig.isDisablePokemonParticles()) {
            return false;
        }
        if (entity != null) {
            String className = entity.getClass().getName().toLowerCase();
            return className.contains("pixelmon");
        }
        return false;
    }
}
