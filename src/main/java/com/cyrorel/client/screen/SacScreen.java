/*
 * Paints the scrap-bag screen from flat colours instead of a texture: one leather-brown panel over
 * the whole image, then, for every slot of the menu, a lighter 18-pixel square with a darker
 * 16-pixel well inside it.
 */
package com.cyrorel.client.screen;

import com.cyrorel.menu.SacMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;

/** Écran du sac à ferraille : fond de cuir et cases creusées, comme le Registre. */
public class SacScreen extends AbstractContainerScreen<SacMenu> {

    public SacScreen(SacMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        this.imageHeight = 166;
        // 166 − 94 = 72 puts the inventory label 12 pixels above the first player row, which
        // SacMenu places at y 84.
        this.inventoryLabelY = imageHeight - 94;
    }

    @Override
    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        graphics.fill(leftPos, topPos, leftPos + imageWidth, topPos + imageHeight, 0xFF8A5A34);
        for (Slot slot : menu.slots) {
            int x = leftPos + slot.x;
            int y = topPos + slot.y;
            graphics.fill(x - 1, y - 1, x + 17, y + 17, 0xFF9C7A4E);
            graphics.fill(x, y, x + 16, y + 16, 0xFF6B4A2F);
        }
    }
}
