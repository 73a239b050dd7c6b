/*
 * Checks that the reload command is refused below permission level 2 and rereads the config file
 * from level 2, and that the server loaded the mod's recipes and advancements, seven of which can
 * only be completed from code.
 */
package com.cyrorel;

import static com.cyrorel.config.FerrailleurConfig.*;
import static org.junit.jupiter.api.Assertions.*;

import com.cyrorel.event.ModAdvancements;

import java.nio.file.*;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.advancements.critereon.ImpossibleTrigger;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

/** Jobs 2 et 4 : la commande de rechargement, les recettes et les advancements générés. */
class CommandDataTest extends TestGame {

    @Test
    void reloadAtOpTwoReadsTheFileAgain() throws Exception {
        Path file = configPath();
        String saved = Files.readString(file);
        try {
            // Puts a stick worth 5 at the head of oreValues by rewriting the object's opening
            // brace, so a successful reload has a visible effect.
            Files.writeString(file, saved.replace("\"oreValues\": {", "\"oreValues\": {\"minecraft:stick\": 5,"));
            player.setPermissionLevel(1);
            has(play("/ferrailleur reload"), "[chat] Unknown or incomplete command");
            // At level 1 the command is not even parsed, so the stick keeps its default value of
            // 0.
            assertEquals(0, valueOf(Items.STICK));
            player.setPermissionLevel(2);
            has(play("/ferrailleur reload"), "[chat] Configuration du Ferrailleur rechargée : "
                    + get().oreValues.size() + " minerais cotés\n");
            assertEquals(5, valueOf(Items.STICK));
        } finally {
            // Restores the permission, the original file and the loaded values even when an
            // assertion failed, so later tests start from the saved config.
            player.setPermissionLevel(0);
            Files.writeString(file, saved);
            load();
        }
    }

    @Test
    void recipesAndAdvancementsReachTheServerAndTheCodeGrantsTheImpossibleOnes() {
        var recipes = server.getRecipeManager().getRecipes().stream().map(r -> r.id().toString())
                .filter(id -> id.startsWith("cyrorel:")).toList();
        assertEquals(14, recipes.size());
        assertTrue(recipes.containsAll(Set.of("cyrorel:cafetiere_cuivre", "cyrorel:cafetiere_recharge")));
        var all = server.getAdvancements().getAllAdvancements();
        assertEquals(11, all.size());
        // An advancement counts as impossible when any of its criteria uses ImpossibleTrigger;
        // such a criterion never fires by itself, so only ModAdvancements.grant completes it, as
        // the last lines show.
        var impossible = all.stream().filter(a -> a.value().criteria().values().stream()
                .anyMatch(c -> c.triggerInstance() instanceof ImpossibleTrigger.TriggerInstance))
                .map(a -> a.id().getPath()).collect(Collectors.toSet());
        assertEquals(Set.of("premiere_invocation", "premiere_vente", "vendeur_de_cuivre", "premier_achat",
                "coup_de_chance", "roue_chakra", "anneau_du_camelot"), impossible);
        assertFalse(done("premier_achat"));
        ModAdvancements.grant(player, "premier_achat");
        assertTrue(done("premier_achat"));
    }
}
