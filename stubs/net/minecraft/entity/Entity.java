// Stand-in for the game's entity: id, position, size, world, riding and name.
package net.minecraft.entity;

import java.util.UUID;

import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;

/**
 * Ids count up from a static counter, and the box is rebuilt from position and size on each call
 * rather than stored as in the game.
 */
public class Entity {
    public World field_70170_p;
    public double x, y, z;
    public float width = 0.6f, height = 1.8f;
    public Entity vehicle;
    public boolean noAi;
    public String name = getClass().getSimpleName();
    private final UUID uuid = UUID.randomUUID();
    private static int lastId;
    private final int id = ++lastId;

    public int func_145782_y() {
        return id;
    }

    public float func_213302_cg() {
        return height;
    }

    public boolean func_184218_aH() {
        return vehicle != null;
    }

    public Entity func_184187_bx() {
        return vehicle;
    }

    public boolean func_175446_cd() {
        return noAi;
    }

    public AxisAlignedBB func_174813_aQ() {
        return new AxisAlignedBB(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
    }

    public ITextComponent func_200200_C_() {
        return new StringTextComponent(name);
    }

    public UUID func_110124_au() {
        return uuid;
    }
}
