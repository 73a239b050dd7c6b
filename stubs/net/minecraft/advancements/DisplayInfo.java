// Stand-in for Minecraft's DisplayInfo.
package net.minecraft.advancements;

import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;

public record DisplayInfo(ItemStack icon, Component title, Component description, ResourceLocation background,
                          AdvancementType type, boolean showToast, boolean announceChat, boolean hidden) {
}
