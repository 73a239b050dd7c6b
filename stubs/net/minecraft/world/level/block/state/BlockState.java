// Stand-in for Minecraft's BlockState (blocks of the stand-in have no properties: one state a block).
package net.minecraft.world.level.block.state;

import net.minecraft.tags.*;
import net.minecraft.world.level.block.*;

public final class BlockState {

    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }

    public boolean is(Block other) {
        return block == other;
    }

    public boolean is(TagKey<Block> tag) {
        return block.tags().contains(tag);
    }

    public boolean isAir() {
        // Only plain air counts here, while Minecraft also counts cave air and void air.
        return block == Blocks.AIR;
    }

    public String toString() {
        return block.toString();
    }
}
