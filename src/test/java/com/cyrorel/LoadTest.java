/*
 * Checks that the mod loads with its registries filled and writes its default config, that the
 * creative tab lists money then catalogue in order, and that a bad config file is repaired, merged
 * and rewritten or replaced by defaults.
 */
package com.cyrorel;

import static org.junit.jupiter.api.Assertions.*;

import com.cyrorel.config.FerrailleurConfig;
import com.cyrorel.registry.*;

import java.nio.file.Files;
import java.util.*;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.*;

/** Jobs 1 et 3 : le chargement du mod, sa configuration et son onglet créatif. */
class LoadTest extends TestGame {

    @AfterEach
    void defaults() throws Exception {
        // Deleting the file before reloading puts back the defaults, which load writes to disk
        // again, so each test starts from them.
        Files.deleteIfExists(FerrailleurConfig.configPath());
        FerrailleurConfig.load();
    }

    @Test
    void loaderBuildsTheModAndFillsEveryRegistry() throws Exception {
        has(Files.readString(log), "[Gitan Craft] Le Ferrailleur a sorti son etal.");
        assertEquals(ModItems.PATRIN.get(), item("cyrorel:patrin"));
        assertNotNull(ModEntities.FERRAILLEUR.get());
        assertNotNull(ModMenus.SAC.get());
        has(play("give cyrorel:carriole"), "1 × Carriole");
        has(Files.readString(FerrailleurConfig.configPath()), "\"shopOfferCount\": 9");
    }

    @Test
    void creativeTabListsTheMoneyThenTheCatalogueInOrder() {
        List<String> expected = new ArrayList<>(List.of("Onglet", "cyrorel:credit_ferraille", "cyrorel:billet_ferraille",
                "cyrorel:liasse_ferraille"));
        ModItems.catalogue().forEach(item -> expected.add(BuiltInRegistries.ITEM.getKey(item.get()).toString()));
        // Only the first word of each output line is kept: the tab title, then item ids.
        assertEquals(expected, play("creative").lines().map(l -> l.trim().split(" ")[0]).toList());
    }

    @Test
    void configIsSanitizedMergedAndRewrittenOrFallsBackToDefaults() throws Exception {
        Files.writeString(FerrailleurConfig.configPath(), """
                {"shopOfferCount": 40, "billetValue": 1, "liasseValue": 5, "priceFluctuation": 3.0,
                 "oreValues": {"minecraft:diamond": 100}, "copperItems": null}""");
        FerrailleurConfig.load();
        FerrailleurConfig.Data cfg = FerrailleurConfig.get();
        // Out-of-range values come back fixed: 40 offers become 27, billet and liasse values 2 and
        // 4, and the diamond entry is kept while coal's default of 2 is merged in and written
        // back.
        assertEquals(List.of(27, 2, 4, 100, 2), List.of(cfg.shopOfferCount, cfg.billetValue, cfg.liasseValue,
                cfg.oreValues.get("minecraft:diamond"), FerrailleurConfig.valueOf(Items.COAL)));
        assertEquals(0.9, cfg.priceFluctuation);
        // A fluctuation of 3.0 is cut to 0.9, and a null list becomes empty.
        assertEquals(List.of(), cfg.copperItems);
        has(Files.readString(FerrailleurConfig.configPath()), "\"minecraft:coal\": 2");

        // Text that is not JSON makes the load fall back to the defaults, such as 9 offers.
        Files.writeString(FerrailleurConfig.configPath(), "{ pas du json");
        FerrailleurConfig.load();
        assertEquals(9, FerrailleurConfig.get().shopOfferCount);
    }
}
