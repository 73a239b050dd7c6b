/*
 * Implements a magnifier that, used on a block on the server, works out what the block's drops
 * would sell for at a nearby scrap dealer's market and reports the total and a price trend. The
 * market is a seed taken from the first dealer entity found within 64 blocks, or 0 when there is
 * none; MarketRates turns that seed and each dropped stack into a price. Each use costs one
 * durability point.
 */
package com.cyrorel.item;

import com.cyrorel.config.FerrailleurConfig;
import com.cyrorel.entity.FerrailleurEntity;
import com.cyrorel.shop.MarketRates;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

/**
 * Loupe du marchand : clic droit sur un bloc pour connaître la valeur de vente de ses drops
 * au marché local (selon le premier ferrailleur trouvé dans un rayon de 64 blocs).
 */
public class LoupeMarchandItem extends Item {

    public LoupeMarchandItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        Player player = context.getPlayer();
        // Without a player there is no one to message, so the click passes.
        if (player == null) return InteractionResult.PASS;
        // The client succeeds without doing any work; drops and prices are computed only on the
        // server, which Block.getDrops requires.
        if (!(level instanceof ServerLevel serverLevel)) return InteractionResult.SUCCESS;

        BlockPos pos = context.getClickedPos();
        BlockState state = level.getBlockState(pos);
        // Marché "le plus proche" simplifié : premier ferrailleur trouvé autour.
        long seed = nearestMarketSeed(level, pos);

        int total = 0;
        // Drops are simulated with a fresh netherite pickaxe so that blocks needing a high tool
        // tier still yield drops. The tool has no enchantments, so Fortune and Silk Touch play no
        // part.
        List<ItemStack> drops = Block.getDrops(state, serverLevel, pos, level.getBlockEntity(pos), player, new ItemStack(Items.NETHERITE_PICKAXE));
        for (ItemStack drop : drops) {
            // Prices from all dropped stacks add up, so a block with several drops is valued as
            // their sum.
            total += MarketRates.stackPrice(seed, drop);
        }

        // A zero or negative total, including a block with no drops, gets the no-value message.
        if (total <= 0) {
            player.displayClientMessage(Component.translatable("message.cyrorel.loupe.sansvaleur",
                    state.getBlock().getName().copy().withStyle(ChatFormatting.GRAY))
                    .withStyle(ChatFormatting.DARK_GRAY), true);
        } else {
            // Tendance du marché sur la ressource principale (premier drop).
            int trend = drops.isEmpty() ? 0 : MarketRates.trendPercent(seed, drops.get(0).getItem());
            // The trend is shown with an explicit sign: 5 gives +5% and 0 gives +0% in green,
            // while -3 gives -3% in red.
            player.displayClientMessage(Component.translatable("message.cyrorel.loupe.valeur",
                    state.getBlock().getName().copy().withStyle(ChatFormatting.AQUA),
                    Component.literal(String.valueOf(total)).withStyle(ChatFormatting.GOLD),
                    Component.literal((trend >= 0 ? "+" : "") + trend + "%")
                            .withStyle(trend >= 0 ? ChatFormatting.GREEN : ChatFormatting.RED))
                    .withStyle(ChatFormatting.YELLOW), true);
        }
        level.playSound(null, pos, SoundEvents.SPYGLASS_USE, SoundSource.PLAYERS, 0.5f, 1.6f);
        context.getItemInHand().hurtAndBreak(1, player, EquipmentSlot.MAINHAND);
        return InteractionResult.CONSUME;
    }

    private static long nearestMarketSeed(Level level, BlockPos pos) {
        // The search box is a cube 129 blocks wide centred on the clicked block (64 each way);
        // get(0) is whichever dealer the query lists first.
        List<FerrailleurEntity> nearby = level.getEntitiesOfClass(FerrailleurEntity.class, new AABB(pos).inflate(64));
        // With no dealer in range the seed falls back to 0.
        return nearby.isEmpty() ? 0 : nearby.get(0).getSyncedMarketSeed();
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.translatable("tooltip.cyrorel.loupe.1").withStyle(ChatFormatting.YELLOW));
        // Shows 260 when the config has no price for this item's id.
        tooltip.add(Component.translatable("tooltip.cyrorel.loupe.2",
                FerrailleurConfig.get().uniqueItemPrices.getOrDefault("cyrorel:loupe_marchand", 260))
                .withStyle(ChatFormatting.DARK_GRAY));
    }
}
