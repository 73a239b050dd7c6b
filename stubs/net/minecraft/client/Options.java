// Stand-in for Minecraft's Options (the stand-in's settings are the game's defaults).
package net.minecraft.client;

public class Options {

    public float getBackgroundOpacity(float fallback) {
        return fallback;
    }
}
