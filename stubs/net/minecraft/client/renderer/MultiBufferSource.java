// Stand-in for Minecraft's MultiBufferSource: the stand-in renderer records what is drawn as lines of text.
package net.minecraft.client.renderer;

public interface MultiBufferSource {
    void draw(String line);
}
