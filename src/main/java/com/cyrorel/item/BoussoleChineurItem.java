/*
 * Implements a compass that, on a server-side right-click, looks outward from the player's block
 * for the nearest block in the common ores tag. It reports that block's name, its rounded
 * distance, a compass bearing and a relative height in the action bar. use applies a cooldown and
 * clamps the configured radius. It then passes the search to findNearestOre and turns the found
 * position into translation keys through bearingKey and elevationKey. A chime plays on a hit and a
 * different sound on a miss; the tooltip shows the configured radius without the clamp.
 */
package com.cyrorel.item;

import com.cyrorel.config.FerrailleurConfig;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.Tags;

/**
 * Boussole du Chineur : détecte le minerai le plus proche via les balises communes
 * ({@code #c:ores}) et indique direction + distance dans la barre d'actions.
 */
public class BoussoleChineurItem extends Item {

    /**
     * One second of item cooldown at 20 ticks per second, applied on every server-side use whether
     * or not an ore is found.
     */
    private static final int COOLDOWN_TICKS = 20;

    public BoussoleChineurItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // The client only reports success so the hand animation plays; the scan, cooldown,
        // messages and sounds run on the server.
        if (level.isClientSide) return InteractionResultHolder.success(stack);

        player.getCooldowns().addCooldown(this, COOLDOWN_TICKS);

        // The radius never drops below 4, even if the config holds a smaller or negative value: a
        // config of 2 scans 4 shells, a config of 24 scans 24.
        int radius = Math.max(4, FerrailleurConfig.get().boussoleRadius);
        BlockPos origin = player.blockPosition();
        BlockPos found = findNearestOre(level, origin, radius);

        if (found == null) {
            player.displayClientMessage(Component.translatable("message.cyrorel.boussole.rien", radius)
                    .withStyle(ChatFormatting.GRAY), true);
            level.playSound(null, origin, SoundEvents.ITEM_FRAME_REMOVE_ITEM, SoundSource.PLAYERS, 0.6f, 0.8f);
            return InteractionResultHolder.consume(stack);
        }

        BlockState state = level.getBlockState(found);
        // Euclidean distance rounded to whole blocks: an ore at offset (3, 4, 0) has distSqr 25,
        // which gives 5.
        int distance = (int) Math.round(Math.sqrt(found.distSqr(origin)));
        // The message arguments are, in order, the block name, the distance, a direction key and
        // an elevation key, and the translation string must use them in that order.
        player.displayClientMessage(Component.translatable("message.cyrorel.boussole.trouve",
                        state.getBlock().getName().copy().withStyle(ChatFormatting.AQUA),
                        distance,
                        Component.translatable(bearingKey(origin, found)),
                        Component.translatable(elevationKey(origin.getY(), found.getY())))
                .withStyle(ChatFormatting.GOLD), true);
        level.playSound(null, origin, SoundEvents.AMETHYST_BLOCK_CHIME, SoundSource.PLAYERS, 0.7f, 1.2f);
        return InteractionResultHolder.consume(stack);
    }

    /**
     * Balayage en coquilles concentriques depuis le rayon 1 : renvoie le minerai le plus
     * proche du premier anneau qui en contient au moins un.
     */
    private static BlockPos findNearestOre(Level level, BlockPos origin, int radius) {
        // One mutable cursor is reused for every probed position, so a match is copied with
        // immutable() before the cursor moves on; otherwise best would change along with it.
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        int minY = level.getMinBuildHeight();
        int maxY = level.getMaxBuildHeight() - 1;
        // Shell d is the surface of the cube of side 2d+1 centred on origin, that is, the
        // positions whose largest axis offset equals d. Shell 1 holds 26 positions and shell 2
        // holds 98.
        for (int d = 1; d <= radius; d++) {
            BlockPos best = null;
            double bestDistance = Double.MAX_VALUE;
            for (int dx = -d; dx <= d; dx++) {
                for (int dy = -d; dy <= d; dy++) {
                    int y = origin.getY() + dy;
                    // Offsets above or below the world's build limits are skipped rather than
                    // queried.
                    if (y < minY || y > maxY) continue;
                    for (int dz = -d; dz <= d; dz++) {
                        // Skips interior positions already covered by smaller shells: a position
                        // is kept only when at least one axis offset reaches d.
                        if (Math.abs(dx) != d && Math.abs(dy) != d && Math.abs(dz) != d) continue;
                        cursor.set(origin.getX() + dx, y, origin.getZ() + dz);
                        // Block states are read only at loaded positions, so ore in unloaded
                        // chunks is not reported.
                        if (!level.isLoaded(cursor)) continue;
                        if (level.getBlockState(cursor).is(Tags.Blocks.ORES)) {
                            double distance = cursor.distSqr(origin);
                            // Within a shell, Euclidean distance picks the winner. A hit at
                            // (2,0,0) has distSqr 4 and beats a corner hit at (2,2,2) with 12; on
                            // a tie the first one scanned is kept.
                            if (distance < bestDistance) {
                                bestDistance = distance;
                                best = cursor.immutable();
                            }
                        }
                    }
                }
            }
            // Returns as soon as a shell holds an ore, so larger shells are not scanned.
            if (best != null) return best;
        }
        // Null means no loaded ore within radius shells, and use then reports the radius it
        // searched.
        return null;
    }

    /**
     * Picks one of four cardinal keys from the dominant horizontal axis, using Minecraft's
     * orientation where +X is east and +Z is south.
     */
    private static String bearingKey(BlockPos from, BlockPos to) {
        int dx = to.getX() - from.getX();
        int dz = to.getZ() - from.getZ();
        // Within one block on both horizontal axes the ore counts as here, for example dx=1,
        // dz=-1.
        if (Math.abs(dx) < 2 && Math.abs(dz) < 2) return "message.cyrorel.direction.ici";
        // Ties go to the Z axis: dx=3, dz=-3 gives north.
        if (Math.abs(dx) > Math.abs(dz)) {
            return dx > 0 ? "message.cyrorel.direction.est" : "message.cyrorel.direction.ouest";
        }
        return dz > 0 ? "message.cyrorel.direction.sud" : "message.cyrorel.direction.nord";
    }

    private static String elevationKey(int fromY, int toY) {
        // Two blocks of tolerance each way count as level: an ore 2 above is level, 3 above is up.
        if (toY > fromY + 2) return "message.cyrorel.elevation.haut";
        if (toY < fromY - 2) return "message.cyrorel.elevation.bas";
        return "message.cyrorel.elevation.niveau";
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.translatable("tooltip.cyrorel.boussole.1",
                FerrailleurConfig.get().boussoleRadius).withStyle(ChatFormatting.AQUA));
        tooltip.add(Component.translatable("tooltip.cyrorel.boussole.2").withStyle(ChatFormatting.DARK_GRAY));
    }
}
