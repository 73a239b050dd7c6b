package com.cyrorel.event;

import com.cyrorel.CyroRel;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.server.level.ServerPlayer;

/** Octroi des advancements du mod, côté serveur. */
public final class ModAdvancements {

    public static final String CRITERION = "declenche";

    private ModAdvancements() {
    }

    /** Octroie au joueur le critère {@link #CRITERION} de l'advancement {@code advancementPath}, s'il existe. */
    public static void grant(ServerPlayer player, String advancementPath) {
        // If the advancement is missing, nothing is awarded and nothing fails.
        AdvancementHolder advancement =
                player.server.getAdvancements().get(CyroRel.id(advancementPath));
        if (advancement != null) {
            // Only this criterion is awarded. The advancement must define a criterion with exactly
            // this name.
            player.getAdvancements().award(advancement, CRITERION);
        }
    }
}
