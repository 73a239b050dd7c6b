// Stand-in for Minecraft's Blocks: the world's stone and the blocks the mod and its config name.
package net.minecraft.world.level.block;

import java.util.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.state.*;
import net.neoforged.neoforge.common.*;

public final class Blocks {

    public static final Block AIR = register("air", new Block(BlockBehaviour.Properties.of()));
    public static final Block STONE = register("stone", new Block(BlockBehaviour.Properties.of()));
    /**
     * Plain Blocks, so these coppers never oxidise on random ticks, unlike Minecraft's weathering
     * copper blocks.
     */
    public static final Block COPPER_BLOCK = register("copper_block", new Block(BlockBehaviour.Properties.of()));
    public static final Block EXPOSED_COPPER = register("exposed_copper", new Block(BlockBehaviour.Properties.of()));
    public static final Block WEATHERED_COPPER = register("weathered_copper", new Block(BlockBehaviour.Properties.of()));
    public static final Block OXIDIZED_COPPER = register("oxidized_copper", new Block(BlockBehaviour.Properties.of()));
    public static final Block COPPER_ORE = ore("copper_ore", "raw_copper", 2, 5);
    public static final Block DEEPSLATE_COPPER_ORE = ore("deepslate_copper_ore", "raw_copper", 2, 5);
    public static final Block IRON_ORE = ore("iron_ore", "raw_iron", 1, 1);
    public static final Block GOLD_ORE = ore("gold_ore", "raw_gold", 1, 1);
    public static final Block COAL_ORE = ore("coal_ore", "coal", 1, 1);
    public static final Block REDSTONE_ORE = ore("redstone_ore", "redstone", 4, 5);
    public static final Block LAPIS_ORE = ore("lapis_ore", "lapis_lazuli", 4, 9);
    public static final Block DIAMOND_ORE = ore("diamond_ore", "diamond", 1, 1);
    public static final Block EMERALD_ORE = ore("emerald_ore", "emerald", 1, 1);
    public static final Block NETHER_QUARTZ_ORE = ore("nether_quartz_ore", "quartz", 1, 1);
    public static final Block ANCIENT_DEBRIS = register("ancient_debris", new Block(BlockBehaviour.Properties.of()));

    static {
        ANCIENT_DEBRIS.tags().add(Tags.Blocks.ORES);
        // Registered by name only, with no field and as plain Blocks, so chest gets no block
        // entity and leaves never decay, unlike Minecraft.
        for (String name : List.of("chest", "oak_planks", "oak_leaves", "red_wool", "cut_copper", "raw_copper_block",
                "lightning_rod", "coal_block", "raw_iron_block", "iron_block", "raw_gold_block", "gold_block",
                "redstone_block", "lapis_block", "quartz_block", "diamond_block", "emerald_block", "netherite_block")) {
            register(name, new Block(BlockBehaviour.Properties.of()));
        }
    }

    private static Block ore(String name, String drop, int min, int max) {
        Block ore = register(name, new DropExperienceBlock(drop, min, max, BlockBehaviour.Properties.of()));
        ore.tags().add(Tags.Blocks.ORES);
        return ore;
    }

    private static Block register(String name, Block block) {
        return BuiltInRegistries.BLOCK.register(ResourceLocation.withDefaultNamespace(name), block);
    }

    private Blocks() {}
}
