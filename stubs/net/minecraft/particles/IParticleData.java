// Stand-in for the game's particle type data.
package net.minecraft.particles;

public interface IParticleData {
}
