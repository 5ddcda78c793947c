// Stand-in for the game's camera: its yaw in degrees.
package net.minecraft.client.renderer;

public class ActiveRenderInfo {
    public float yaw;

    public float func_216778_f() {
        return yaw;
    }
}
