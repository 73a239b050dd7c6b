// Stand-in for Minecraft's Font: 6 px a character, 9 px a line, lines split by words.
package net.minecraft.client.gui;

import java.util.*;
import net.minecraft.client.renderer.*;
import net.minecraft.network.chat.*;
import net.minecraft.util.*;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class Font {

    public final int lineHeight = 9;

    /**
     * Every character counts 6 px here, so "abc" is 18, unlike the real Font, which measures each
     * glyph.
     */
    public int width(String text) {
        return text.length() * 6;
    }

    public int width(Component text) {
        return width(text.getString());
    }

    public int width(FormattedCharSequence text) {
        return width(text.text());
    }

    public String plainSubstrByWidth(String text, int maxWidth) {
        return text.substring(0, Math.min(text.length(), maxWidth / 6));
    }

    public List<FormattedCharSequence> split(Component text, int maxWidth) {
        List<FormattedCharSequence> lines = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        for (String word : text.getString().split(" ")) {
            // A word wider than maxWidth stays whole on its own line here, while the real splitter
            // breaks it.
            if (line.length() > 0 && width(line + " " + word) > maxWidth) {
                lines.add(FormattedCharSequence.forward(line.toString()));
                line.setLength(0);
            }
            line.append(line.length() > 0 ? " " : "").append(word);
        }
        if (line.length() > 0) lines.add(FormattedCharSequence.forward(line.toString()));
        return lines;
    }

    public void drawInBatch(FormattedCharSequence text, float x, float y, int color, boolean shadow, Matrix4f matrix,
                            MultiBufferSource buffers, DisplayMode mode, int backgroundColor, int packedLight) {
        Vector3f at = matrix.transformPosition(new Vector3f(x, y, 0));
        buffers.draw(String.format("texte « %s » en %.2f %.2f %.2f, couleur %08X, fond %08X",
                text.text(), at.x, at.y, at.z, color, backgroundColor));
    }

    public enum DisplayMode {
        NORMAL
    }
}
