// Stand-in for the game's 4x4 matrix (row-major).
package net.minecraft.util.math.vector;

/**
 * Row-major 4x4 matrix: mul multiplies this matrix by the other on the right, in place, and
 * transform treats its input as a point with w of 1, so translation applies.
 */
public final class Matrix4f {
    private final float[] m;

    private Matrix4f(float... m) {
        this.m = m;
    }

    public Matrix4f() {
        this(1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1);
    }

    public static Matrix4f translate(float x, float y, float z) {
        return new Matrix4f(1, 0, 0, x, 0, 1, 0, y, 0, 0, 1, z, 0, 0, 0, 1);
    }

    public static Matrix4f scale(float x, float y, float z) {
        return new Matrix4f(x, 0, 0, 0, 0, y, 0, 0, 0, 0, z, 0, 0, 0, 0, 1);
    }

    public static Matrix4f rotate(Quaternion q) {
        float x = q.x, y = q.y, z = q.z, w = q.w;
        return new Matrix4f(1 - 2 * (y * y + z * z), 2 * (x * y - z * w), 2 * (x * z + y * w), 0,
                2 * (x * y + z * w), 1 - 2 * (x * x + z * z), 2 * (y * z - x * w), 0,
                2 * (x * z - y * w), 2 * (y * z + x * w), 1 - 2 * (x * x + y * y), 0,
                0, 0, 0, 1);
    }

    public Matrix4f copy() {
        return new Matrix4f(m.clone());
    }

    /** This matrix becomes this times the other. */
    public void mul(Matrix4f other) {
        float[] r = new float[16];
        for (int i = 0; i < 4; i++)
            for (int j = 0; j < 4; j++)
                for (int k = 0; k < 4; k++)
                    r[i * 4 + j] += m[i * 4 + k] * other.m[k * 4 + j];
        System.arraycopy(r, 0, m, 0, 16);
    }

    public float[] transform(float x, float y, float z) {
        float[] r = new float[3];
        for (int i = 0; i < 3; i++) r[i] = m[i * 4] * x + m[i * 4 + 1] * y + m[i * 4 + 2] * z + m[i * 4 + 3];
        return r;
    }
}
