package com.cyrorel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.cyrorel.registry.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.neoforge.registries.DeferredItem;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Job 3 : l'onglet créatif. */
class CreativeTabTest {

    @BeforeAll
    static void boot() throws Exception {
        TestGame.boot();
    }

    @Test
    void tabListsTheMoneyThenTheCatalogueInOrder() {
        List<String> expected = new ArrayList<>(List.of("cyrorel:credit_ferraille", "cyrorel:billet_ferraille",
                "cyrorel:liasse_ferraille"));
        for (DeferredItem<?> item : ModItems.catalogue()) {
            expected.add(BuiltInRegistries.ITEM.getKey(item.get()).toString());
        }
        String shown = TestGame.play("creative");
        List<String> listed = shown.lines().filter(l -> l.startsWith("  ")).map(l -> l.trim().split(" ")[0]).toList();
        assertEquals(expected, listed);
        assertEquals("Onglet Gitan Craft :", shown.lines().findFirst().orElseThrow());
    }
}
