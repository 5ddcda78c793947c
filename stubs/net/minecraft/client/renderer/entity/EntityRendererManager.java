// Stand-in for the game's entity render manager: the camera's orientation.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.util.math.vector.Quaternion;
import net.minecraft.util.math.vector.Vector3f;

public class EntityRendererManager {
    public Quaternion func_229098_b_() {
        return Vector3f.field_229181_d_.func_229187_a_(-Minecraft.func_71410_x().field_71460_t.func_215316_n().func_216778_f());
    }
}
