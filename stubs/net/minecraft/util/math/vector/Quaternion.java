// Stand-in for the game's quaternion: a rotation about an axis.
package net.minecraft.util.math.vector;

public final class Quaternion {
    public final float x, y, z, w;

    public Quaternion(Vector3f axis, float angle, boolean degrees) {
        double half = (degrees ? Math.toRadians(angle) : angle) / 2;
        float sin = (float) Math.sin(half);
        x = axis.x * sin;
        y = axis.y * sin;
        z = axis.z * sin;
        w = (float) Math.cos(half);
    }
}
