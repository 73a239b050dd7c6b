// Stand-in for Minecraft's GuiGraphics: each drawing call is recorded as a line of text.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.*;
import java.util.*;
import net.minecraft.client.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import org.joml.*;

public class GuiGraphics {

    public final List<String> lines = new ArrayList<>();
    private final PoseStack pose = new PoseStack();

    public PoseStack pose() {
        return pose;
    }

    private String at(int x, int y) {
        Vector3f p = pose.last().pose().transformPosition(new Vector3f(x, y, 0));
        return (int) p.x + "," + (int) p.y;
    }

    public void fill(int x0, int y0, int x1, int y1, int color) {
        lines.add(String.format("rect %s → %s #%08X", at(x0, y0), at(x1, y1), color));
    }

    public void blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        String path = "assets/" + texture.getNamespace() + "/" + texture.getPath();
        // A texture absent from the classpath throws here, whereas the real client draws the
        // missing-texture pattern.
        if (GuiGraphics.class.getClassLoader().getResource(path) == null) throw new IllegalStateException("Texture introuvable : " + texture);
        lines.add("image " + texture + " " + at(x, y) + " " + width + "x" + height);
    }

    public int drawString(Font font, String text, int x, int y, int color, boolean shadow) {
        lines.add("texte « " + text + " » " + at(x, y));
        return x + font.width(text);
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean shadow) {
        return drawString(font, text.getString(), x, y, color, shadow);
    }

    public void renderItem(ItemStack stack, int x, int y) {
        if (!stack.isEmpty()) lines.add("objet " + stack.getItem() + (stack.hasFoil() ? " (brillant)" : "") + " " + at(x, y));
    }

    public void renderItemDecorations(Font font, ItemStack stack, int x, int y) {
        if (stack.getCount() > 1) lines.add("nombre " + stack.getCount() + " " + at(x, y));
        if (stack.isDamageableItem() && stack.getDamageValue() > 0) {
            lines.add("usure " + stack.getDamageValue() + "/" + stack.getMaxDamage() + " " + at(x, y));
        }
    }

    public void renderComponentTooltip(Font font, List<Component> tooltip, int x, int y) {
        List<String> texts = new ArrayList<>();
        for (Component line : tooltip) texts.add(line.getString());
        lines.add("infobulle " + at(x, y) + " : " + String.join(" | ", texts));
    }

    public void renderTooltip(Font font, ItemStack stack, int x, int y) {
        // Tooltips use an empty context and the normal flag here, so advanced lines never show,
        // unlike the real client, which follows its options.
        renderComponentTooltip(font, stack.getTooltipLines(Item.TooltipContext.EMPTY, Minecraft.getInstance().player, TooltipFlag.NORMAL), x, y);
    }
}
