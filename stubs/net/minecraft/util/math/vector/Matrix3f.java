// Stand-in for the game's normal matrix; the stand-in buffer keeps no normals.
package net.minecraft.util.math.vector;

public final class Matrix3f {
}
