// Stand-in for Minecraft's Options.
package net.minecraft.client;

public class Options {

    public double textBackgroundOpacity = 0.0;

    public float getBackgroundOpacity(float fallback) {
        return textBackgroundOpacity > 0 ? (float) textBackgroundOpacity : fallback;
    }
}
