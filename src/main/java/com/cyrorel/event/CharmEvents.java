package com.cyrorel.event;

import com.cyrorel.config.FerrailleurConfig;
import com.cyrorel.item.FerAChevalItem;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingFallEvent;

/**
 * L'effet du fer à cheval : si le joueur le porte, ses chutes font moins mal.
 * Le gameplay vit ici, l'item n'en est que le détenteur.
 */
@EventBusSubscriber(modid = "cyrorel")
public final class CharmEvents {

    private CharmEvents() {
    }

    @SubscribeEvent
    public static void onLivingFall(LivingFallEvent event) {
        if (!(event.getEntity() instanceof Player player) || !FerAChevalItem.isCarriedBy(player)) {
            return;
        }
        double reduction = FerrailleurConfig.get().ferAChevalFallReduction;
        // A zero or negative setting leaves the fall exactly as it was.
        if (reduction <= 0) {
            return;
        }
        // Réduit les dégâts de chute de la fraction configurée.
        event.setDamageMultiplier((float) (event.getDamageMultiplier() * (1.0 - reduction)));
    }
}
