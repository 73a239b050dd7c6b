// Stand-in for NeoForge's Tags (the common c: tags).
package net.neoforged.neoforge.common;

import net.minecraft.resources.*;
import net.minecraft.tags.*;
import net.minecraft.world.level.block.*;

public final class Tags {

    public static final class Blocks {
        public static final TagKey<Block> ORES = TagKey.create(ResourceLocation.fromNamespaceAndPath("c", "ores"));

        private Blocks() {}
    }

    private Tags() {}
}
