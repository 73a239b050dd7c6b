// Stand-in for Minecraft's FormattedCharSequence: one line of text as laid out by the Font.
package net.minecraft.util;

public interface FormattedCharSequence {

    String text();

    static FormattedCharSequence forward(String text) {
        return () -> text;
    }
}
