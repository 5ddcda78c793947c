// Stand-in for the game's font renderer: keeps each text drawn and where its start lands.
package net.minecraft.client.gui;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.text.ITextComponent;

public class FontRenderer {
    public final Map<String, float[]> drawn = new LinkedHashMap<>();

    /** Six pixels a character, formatting codes left out. */
    public int func_238414_a_(ITextComponent text) {
        return text.getString().replaceAll("\u00a7.", "").length() * 6;
    }

    public int func_243247_a(ITextComponent text, float x, float y, int color, boolean dropShadow, Matrix4f matrix,
                             IRenderTypeBuffer buffer, boolean seeThrough, int backgroundColor, int packedLight) {
        drawn.put(text.getString(), matrix.transform(x, y, 0));
        return (int) x + func_238414_a_(text);
    }
}
