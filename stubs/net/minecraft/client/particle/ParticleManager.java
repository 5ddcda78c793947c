// Stand-in for the game's particle manager: makes the particles the world asks for.
package net.minecraft.client.particle;

import net.minecraft.particles.IParticleData;

public class ParticleManager {
    public Particle createParticle(IParticleData data, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        return new Particle();
    }
}
