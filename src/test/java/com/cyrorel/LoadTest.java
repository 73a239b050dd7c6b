package com.cyrorel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cyrorel.config.FerrailleurConfig;
import com.cyrorel.registry.ModEntities;
import com.cyrorel.registry.ModItems;
import com.cyrorel.registry.ModMenus;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Job 1 : le chargement du mod et sa configuration. */
class LoadTest {

    @BeforeAll
    static void boot() throws Exception {
        TestGame.boot();
    }

    @AfterEach
    void defaults() throws Exception {
        Files.deleteIfExists(FerrailleurConfig.configPath());
        FerrailleurConfig.load();
    }

    @Test
    void loaderBuildsTheModAndFillsEveryRegistry() throws Exception {
        assertTrue(Files.readString(TestGame.log).contains("[Gitan Craft] Le Ferrailleur a sorti son etal."));
        assertEquals("cyrorel:patrin", BuiltInRegistries.ITEM.getKey(ModItems.PATRIN.get()).toString());
        assertNotNull(ModEntities.FERRAILLEUR.get());
        assertNotNull(ModMenus.SAC.get());
        assertEquals("Carriole", new ItemStack(ModItems.CARRIOLE.get()).getHoverName().getString());
        assertTrue(Files.readString(FerrailleurConfig.configPath()).contains("\"shopOfferCount\": 9"));
    }

    @Test
    void configIsSanitizedMergedAndRewrittenOrFallsBackToDefaults() throws Exception {
        Files.writeString(FerrailleurConfig.configPath(), """
                {"shopOfferCount": 40, "billetValue": 1, "liasseValue": 5, "priceFluctuation": 3.0,
                 "oreValues": {"minecraft:diamond": 100}, "copperItems": null}""");
        FerrailleurConfig.load();
        FerrailleurConfig.Data cfg = FerrailleurConfig.get();
        assertEquals(27, cfg.shopOfferCount);
        assertEquals(2, cfg.billetValue);
        assertEquals(4, cfg.liasseValue);
        assertEquals(0.9, cfg.priceFluctuation);
        assertEquals(100, cfg.oreValues.get("minecraft:diamond"));
        assertEquals(2, FerrailleurConfig.valueOf(Items.COAL));
        assertEquals(List.of(), cfg.copperItems);
        assertTrue(Files.readString(FerrailleurConfig.configPath()).contains("\"minecraft:coal\": 2"));

        Files.writeString(FerrailleurConfig.configPath(), "{ pas du json");
        FerrailleurConfig.load();
        assertEquals(9, FerrailleurConfig.get().shopOfferCount);
        assertEquals(64, FerrailleurConfig.get().billetValue);
    }
}
