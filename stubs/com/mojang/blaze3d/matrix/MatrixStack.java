// Stand-in for the game's matrix stack: push, pop, translate, rotate and scale for real.
package com.mojang.blaze3d.matrix;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.util.math.vector.Matrix3f;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Quaternion;

public class MatrixStack {
    private final Deque<Entry> stack = new ArrayDeque<>();

    public MatrixStack() {
        stack.push(new Entry(new Matrix4f()));
    }

    public void func_227860_a_() {
        stack.push(new Entry(stack.peek().pose.copy()));
    }

    public void func_227865_b_() {
        stack.pop();
    }

    public void func_227861_a_(double x, double y, double z) {
        stack.peek().pose.mul(Matrix4f.translate((float) x, (float) y, (float) z));
    }

    public void func_227863_a_(Quaternion rotation) {
        stack.peek().pose.mul(Matrix4f.rotate(rotation));
    }

    public void func_227862_a_(float x, float y, float z) {
        stack.peek().pose.mul(Matrix4f.scale(x, y, z));
    }

    public Entry func_227866_c_() {
        return stack.peek();
    }

    public static final class Entry {
        private final Matrix4f pose;
        /**
         * Nothing here ever changes the normal matrix, unlike the game's stack, where rotation and
         * scale also change it and push copies it.
         */
        private final Matrix3f normal = new Matrix3f();

        Entry(Matrix4f pose) {
            this.pose = pose;
        }

        public Matrix4f func_227870_a_() {
            return pose;
        }

        public Matrix3f func_227872_b_() {
            return normal;
        }
    }
}
