// Stand-in for Minecraft's DropExperienceBlock: an ore that drops its raw item or gem.
package net.minecraft.world.level.block;

import java.util.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.util.*;
import net.minecraft.world.item.*;

public class DropExperienceBlock extends Block {

    private final String drop;
    private final int min;
    private final int max;

    /**
     * Here min and max set the dropped count; Minecraft's class takes an experience range and
     * drops by loot table.
     */
    public DropExperienceBlock(String drop, int min, int max, Properties properties) {
        super(properties);
        this.drop = drop;
        this.min = min;
        this.max = max;
    }

    protected List<ItemStack> drops(ServerLevel level, boolean silkTouch, int fortune) {
        if (silkTouch) return List.of(new ItemStack(this));
        RandomSource random = level.getRandom();
        int count = min + random.nextInt(max - min + 1);
        if (fortune > 0) count *= Math.max(0, random.nextInt(fortune + 2) - 1) + 1;
        return List.of(new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.withDefaultNamespace(drop)), count));
    }
}
