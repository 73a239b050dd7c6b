/*
 * Entry point the mod loader constructs once with the mod event bus. It loads the Ferrailleur
 * configuration, hands the bus to each registry group so their entries are registered, and logs a
 * startup message.
 */
package com.cyrorel;

import com.cyrorel.config.FerrailleurConfig;
import com.cyrorel.registry.ModArmorMaterials;
import com.cyrorel.registry.ModAttachments;
import com.cyrorel.registry.ModBlockEntities;
import com.cyrorel.registry.ModBlocks;
import com.cyrorel.registry.ModCreativeTabs;
import com.cyrorel.registry.ModDataComponents;
import com.cyrorel.registry.ModEntities;
import com.cyrorel.registry.ModItems;
import com.cyrorel.registry.ModMenus;
import com.cyrorel.registry.ModSounds;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(CyroRel.MODID)
public class CyroRel {

    public static final String MODID = "cyrorel";
    public static final Logger LOGGER = LoggerFactory.getLogger("CyroRel");

    public CyroRel(IEventBus modBus, ModContainer container) {
        // Configuration is loaded before any registry group is touched.
        FerrailleurConfig.load();
        ModDataComponents.register(modBus);
        ModSounds.register(modBus);
        ModArmorMaterials.register(modBus);
        ModBlocks.register(modBus);
        ModBlockEntities.register(modBus);
        ModItems.register(modBus);
        ModEntities.register(modBus);
        ModMenus.register(modBus);
        ModAttachments.register(modBus);
        ModCreativeTabs.register(modBus);
        LOGGER.info("[Gitan Craft] Le Ferrailleur a sorti son etal.");
    }

    // Identifiants centralises dans le namespace du mod.
    public static ResourceLocation id(String path) {
        // For example, id("sac") yields the location cyrorel:sac.
        return ResourceLocation.fromNamespaceAndPath(MODID, path);
    }
}
