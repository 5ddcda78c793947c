// Stand-in for the game's buffer builder: keeps each vertex's position (through the matrix) and texture coordinates.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.util.math.vector.Matrix3f;
import net.minecraft.util.math.vector.Matrix4f;

/**
 * Records each finished vertex's matrix-transformed position and texture coordinates; colour,
 * overlay, light and normal are dropped, whereas the game's BufferBuilder writes them when its
 * vertex format has them.
 */
public class BufferBuilder implements IVertexBuilder {
    /** x, y, z, u, v of each finished vertex. */
    public final List<float[]> vertices = new ArrayList<>();
    private final float[] vertex = new float[5];

    @Override
    public IVertexBuilder func_227888_a_(Matrix4f matrix, float x, float y, float z) {
        System.arraycopy(matrix.transform(x, y, z), 0, vertex, 0, 3);
        return this;
    }

    @Override
    public IVertexBuilder func_225586_a_(int red, int green, int blue, int alpha) {
        return this;
    }

    @Override
    public IVertexBuilder func_225583_a_(float u, float v) {
        vertex[3] = u;
        vertex[4] = v;
        return this;
    }

    @Override
    public IVertexBuilder func_227891_b_(int overlay) {
        return this;
    }

    @Override
    public IVertexBuilder func_227886_a_(int packedLight) {
        return this;
    }

    @Override
    public IVertexBuilder func_227887_a_(Matrix3f normal, float x, float y, float z) {
        return this;
    }

    @Override
    public void func_181675_d() {
        vertices.add(vertex.clone());
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(vertices.size() + " vertices");
        for (float[] v : vertices) text.append(String.format(" (%.2f, %.2f, %.2f)", v[0], v[1], v[2]));
        return text.toString();
    }
}
