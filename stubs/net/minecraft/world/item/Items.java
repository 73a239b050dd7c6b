// Stand-in for Minecraft's Items: those the mod, its recipes and its config name, and the blocks' items.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.*;

public final class Items {

    public static final Item AIR = register("air", new BlockItem(Blocks.AIR, new Item.Properties()));
    public static final Item COPPER_INGOT = item("copper_ingot");
    public static final Item GOLD_INGOT = item("gold_ingot");
    public static final Item IRON_INGOT = item("iron_ingot");
    public static final Item LEATHER = item("leather");
    public static final Item AMETHYST_SHARD = item("amethyst_shard");
    public static final Item STICK = item("stick");
    public static final Item STRING = item("string");
    public static final Item REDSTONE = item("redstone");
    public static final Item COAL = item("coal");
    public static final Item CHAIN = item("chain");
    /**
     * Minecraft's compass stacks to 64; here it stacks to 1.
     */
    public static final Item COMPASS = register("compass", new Item(new Item.Properties().stacksTo(1)));
    public static final Item WATER_BUCKET = register("water_bucket", new Item(new Item.Properties().stacksTo(1)));
    public static final Item ENCHANTED_BOOK = register("enchanted_book", new Item(new Item.Properties().stacksTo(1)));
    public static final Item IRON_PICKAXE = register("iron_pickaxe", new PickaxeItem(Tiers.IRON, new Item.Properties()));
    public static final Item DIAMOND_PICKAXE = register("diamond_pickaxe", new PickaxeItem(Tiers.DIAMOND, new Item.Properties()));
    public static final Item NETHERITE_PICKAXE = register("netherite_pickaxe", new PickaxeItem(Tiers.NETHERITE, new Item.Properties()));
    public static final Item COPPER_BLOCK = block(Blocks.COPPER_BLOCK);
    public static final Item CHEST = block(BuiltInRegistries.BLOCK.get(ResourceLocation.withDefaultNamespace("chest")));
    public static final Item OAK_PLANKS = block(BuiltInRegistries.BLOCK.get(ResourceLocation.withDefaultNamespace("oak_planks")));
    public static final Item OAK_LEAVES = block(BuiltInRegistries.BLOCK.get(ResourceLocation.withDefaultNamespace("oak_leaves")));
    public static final Item RED_WOOL = block(BuiltInRegistries.BLOCK.get(ResourceLocation.withDefaultNamespace("red_wool")));

    static {
        for (String name : List.of("raw_copper", "raw_iron", "raw_gold", "iron_nugget", "gold_nugget", "charcoal",
                "lapis_lazuli", "quartz", "diamond", "emerald", "netherite_scrap", "netherite_ingot")) {
            item(name);
        }
        // Unlike Minecraft, these tools, weapons and armor pieces are plain items with only a
        // durability, not axe, sword, bow or armor classes, so using them does nothing special.
        for (String tool : "iron_axe:250 diamond_axe:1561 iron_shovel:250 diamond_shovel:1561 iron_sword:250 diamond_sword:1561 bow:384 crossbow:465 fishing_rod:64 shears:238 iron_chestplate:240 diamond_helmet:363 diamond_boots:429".split(" ")) {
            register(tool.split(":")[0], new Item(new Item.Properties().durability(Integer.parseInt(tool.split(":")[1]))));
        }
        for (var holder : List.copyOf(BuiltInRegistries.BLOCK.holders())) {
            // Every other registered block that still has no item gets a block item named after
            // it, including any block that in Minecraft has none.
            if (holder.value() != Blocks.AIR && holder.value().asItem() == AIR) block(holder.value());
        }
    }

    private static Item item(String name) {
        return register(name, new Item(new Item.Properties()));
    }


    private static Item block(Block block) {
        return register(BuiltInRegistries.BLOCK.getKey(block).getPath(), new BlockItem(block, new Item.Properties()));
    }

    private static Item register(String name, Item item) {
        return BuiltInRegistries.ITEM.register(ResourceLocation.withDefaultNamespace(name), item);
    }

    private Items() {}
}
