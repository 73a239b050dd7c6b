// Stand-in for Minecraft's Enchantment: a maximum level and the kinds of item it goes on.
package net.minecraft.world.item.enchantment;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;

public class Enchantment {

    private final int maxLevel;
    private final List<String> kinds;

    public Enchantment(int maxLevel, List<String> kinds) {
        this.maxLevel = maxLevel;
        this.kinds = kinds;
    }


    public boolean canEnchant(ItemStack stack) {
        String path = BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath();
        if (kinds.isEmpty()) return stack.isDamageableItem();
        for (String kind : kinds) {
            if (path.equals(kind) || path.endsWith("_" + kind)) return true;
        }
        return false;
    }

    public static Component getFullname(Holder<Enchantment> enchantment, int level) {
        ResourceLocation id = BuiltInRegistries.ENCHANTMENT.getKey(enchantment.value());
        String name = Component.translatable("enchantment." + id.getNamespace() + "." + id.getPath()).getString();
        // Minecraft also appends the level when it is not 1 even if the maximum is 1, and colours
        // curses; this stub does neither.
        if (enchantment.value().maxLevel == 1) return Component.literal(name);
        return Component.literal(name + " " + Component.translatable("enchantment.level." + level).getString());
    }
}
