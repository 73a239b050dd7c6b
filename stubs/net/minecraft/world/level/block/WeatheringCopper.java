// Stand-in for Minecraft's WeatheringCopper: the copper oxidation chain.
package net.minecraft.world.level.block;

import java.util.*;
import net.minecraft.world.level.block.state.*;

public interface WeatheringCopper {

    /**
     * Only the four full blocks; Minecraft also chains cut copper, slabs, stairs and more.
     */
    List<Block> CHAIN = List.of(Blocks.COPPER_BLOCK, Blocks.EXPOSED_COPPER, Blocks.WEATHERED_COPPER, Blocks.OXIDIZED_COPPER);

    static Optional<Block> getNext(Block block) {
        int i = CHAIN.indexOf(block);
        return i < 0 || i == CHAIN.size() - 1 ? Optional.empty() : Optional.of(CHAIN.get(i + 1));
    }

    static Optional<BlockState> getPrevious(BlockState state) {
        int i = CHAIN.indexOf(state.getBlock());
        return i <= 0 ? Optional.empty() : Optional.of(CHAIN.get(i - 1).defaultBlockState());
    }

    static BlockState getFirst(BlockState state) {
        return CHAIN.contains(state.getBlock()) ? CHAIN.get(0).defaultBlockState() : state;
    }
}
