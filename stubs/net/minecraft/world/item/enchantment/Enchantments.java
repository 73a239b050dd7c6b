// Stand-in for Minecraft's Enchantments: the enchantments of the mod's book pool.
package net.minecraft.world.item.enchantment;

import java.util.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public final class Enchantments {

    private static final List<String> TOOLS = List.of("pickaxe", "axe", "shovel", "hoe");
    private static final List<String> ARMOR = List.of("helmet", "chestplate", "leggings", "boots");

    public static final ResourceKey<Enchantment> FORTUNE = register("fortune", 3, TOOLS);
    public static final ResourceKey<Enchantment> SILK_TOUCH = register("silk_touch", 1, TOOLS);

    static {
        register("efficiency", 5, List.of("pickaxe", "axe", "shovel", "hoe", "shears"));
        register("unbreaking", 3, List.of());
        register("mending", 1, List.of());
        register("looting", 3, List.of("sword"));
        register("sharpness", 5, List.of("sword", "axe"));
        register("fire_aspect", 2, List.of("sword"));
        register("protection", 4, ARMOR);
        register("thorns", 3, ARMOR);
        register("feather_falling", 4, List.of("boots"));
        register("depth_strider", 3, List.of("boots"));
        register("respiration", 3, List.of("helmet"));
        register("aqua_affinity", 1, List.of("helmet"));
        register("power", 5, List.of("bow"));
        register("infinity", 1, List.of("bow"));
        register("luck_of_the_sea", 3, List.of("fishing_rod"));
        register("lure", 3, List.of("fishing_rod"));
    }

    private static ResourceKey<Enchantment> register(String name, int maxLevel, List<String> kinds) {
        ResourceLocation id = ResourceLocation.withDefaultNamespace(name);
        BuiltInRegistries.ENCHANTMENT.register(id, new Enchantment(maxLevel, kinds));
        return ResourceKey.create(Registries.ENCHANTMENT, id);
    }

    /**
     * Does nothing here, as registration happens when the class loads; Minecraft's bootstrap
     * registers each enchantment into the context it is given.
     */
    public static void bootstrap() {
    }

    private Enchantments() {}
}
