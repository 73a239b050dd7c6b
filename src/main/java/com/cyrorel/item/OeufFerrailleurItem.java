/*
 * Spawns a FerrailleurEntity in the block space next to the clicked face and turns it to face the
 * player. It then removes one egg unless the player can build instantly (creative), and grants an
 * advancement to a server player. On the client the method only returns success, so all spawning
 * runs on the server.
 */
package com.cyrorel.item;

import com.cyrorel.entity.FerrailleurEntity;
import com.cyrorel.event.ModAdvancements;
import com.cyrorel.registry.ModEntities;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

/**
 * Œuf du Ferrailleur : clic droit sur un bloc pour faire apparaître le marchand sur la face
 * cliquée. L'œuf est consommé (sauf en créatif).
 */
public class OeufFerrailleurItem extends Item {

    public OeufFerrailleurItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        if (level.isClientSide) return InteractionResult.SUCCESS;

        // Uses the neighbour on the clicked face. For example, clicking the top of the block at
        // (4, 63, 9) spawns at (4.5, 64, 9.5) after the half-block centring below.
        BlockPos pos = context.getClickedPos().relative(context.getClickedFace());
        FerrailleurEntity ferrailleur = ModEntities.FERRAILLEUR.get().create(level);
        if (ferrailleur == null) return InteractionResult.FAIL;
        Player player = context.getPlayer();
        ferrailleur.moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5,
                player == null ? 0.0F : player.getYRot() + 180.0F, 0.0F);
        level.addFreshEntity(ferrailleur);

        // A use with no player still consumes one egg.
        if (player == null || !player.getAbilities().instabuild) {
            context.getItemInHand().shrink(1);
        }
        if (player instanceof ServerPlayer serverPlayer) {
            ModAdvancements.grant(serverPlayer, "premiere_invocation");
        }
        return InteractionResult.CONSUME;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.translatable("tooltip.cyrorel.oeuf.1").withStyle(ChatFormatting.GRAY));
    }
}
