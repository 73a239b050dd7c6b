// Stand-in for FML's loader: finds the mod by its neoforge.mods.toml, builds it, fires the loading events, starts the game.
package net.neoforged.fml;

import java.io.*;
import java.net.*;
import java.nio.charset.*;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.*;
import java.util.stream.*;
import net.minecraft.client.*;
import net.minecraft.core.*;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.*;
import net.minecraft.data.*;
import net.minecraft.locale.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.sounds.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.*;
import net.neoforged.fml.loading.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.data.event.*;
import net.neoforged.neoforge.event.*;
import net.neoforged.neoforge.event.entity.*;
import net.neoforged.neoforge.network.event.*;
import net.neoforged.neoforge.registries.*;

public final class ModLoader {

    private static final List<ResourceKey<? extends Registry<?>>> REGISTRY_ORDER = List.of(
            Registries.DATA_COMPONENT_TYPE, Registries.SOUND_EVENT, Registries.ARMOR_MATERIAL, Registries.BLOCK,
            Registries.ITEM, Registries.ENTITY_TYPE, Registries.BLOCK_ENTITY_TYPE, Registries.MENU,
            NeoForgeRegistries.Keys.ATTACHMENT_TYPES, Registries.CREATIVE_MODE_TAB);

    private static String modId;

    public static String modId() {
        return modId;
    }

    public static MinecraftServer start(Path gameDir) throws Exception {
        FMLPaths.setGameDir(gameDir);
        Stream.of(DataComponents.DAMAGE, SoundEvents.ITEM_BREAK, Items.AIR, MobEffects.LUCK, Attributes.MAX_HEALTH,
                EntityType.ITEM, MenuType.GENERIC_9x3, NeoForgeRegistries.ATTACHMENT_TYPES).count();
        Enchantments.bootstrap();

        URL toml = ModLoader.class.getClassLoader().getResource("META-INF/neoforge.mods.toml");
        if (toml == null) throw new IllegalStateException("Pas de META-INF/neoforge.mods.toml sur le classpath");
        String text;
        try (InputStream in = toml.openStream()) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher id = Pattern.compile("modId\\s*=\\s*\"([a-z0-9_]+)\"").matcher(text);
        if (!id.find()) throw new IllegalStateException("Pas de modId dans neoforge.mods.toml");
        modId = id.group(1);
        Language.getInstance().load("minecraft");
        Language.getInstance().load(modId);

        IEventBus modBus = BusBuilder.builder().build();
        Class<?> modClass = null;
        for (Class<?> type : classesBeside(toml)) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) modClass = type;
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            // The annotation's sides are not checked here; NeoForge skips a subscriber whose Dist
            // list leaves out the running side.
            if (subscriber != null && subscriber.modid().equals(modId)) {
                (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(type);
            }
        }
        if (modClass == null) throw new IllegalStateException("Pas de classe @Mod(\"" + modId + "\")");
        // Only an (IEventBus, ModContainer) constructor works here; NeoForge also accepts other
        // parameter sets, such as none or one with Dist.
        modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, new ModContainer(modId));

        // Only the registries in REGISTRY_ORDER get a RegisterEvent; NeoForge posts one for every
        // registry.
        for (ResourceKey<? extends Registry<?>> key : REGISTRY_ORDER) modBus.post(new RegisterEvent(key));
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new RegisterPayloadHandlersEvent());

        Minecraft minecraft = new Minecraft();
        modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions(minecraft.layers));
        modBus.post(new EntityRenderersEvent.RegisterRenderers(minecraft.rendererProviders));
        modBus.post(new RegisterMenuScreensEvent());
        minecraft.createRenderers();

        MinecraftServer server = new MinecraftServer();
        DataGenerator generator = new DataGenerator();
        // NeoForge posts GatherDataEvent only in a data run and writes files; here it runs at each
        // start and its recipes and advancements go straight into the server.
        modBus.post(new GatherDataEvent(generator, CompletableFuture.<HolderLookup.Provider>completedFuture(server.registryAccess())));
        generator.run();
        generator.getPackOutput().recipes.forEach(server.getRecipeManager()::add);
        generator.getPackOutput().advancements.forEach(server.getAdvancements()::add);

        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(server.getCommands().getDispatcher()));
        minecraft.join(server.addPlayer("Joueur", 0.5, net.minecraft.world.level.Level.GROUND_Y + 1, 0.5));
        return server;
    }

    private static List<Class<?>> classesBeside(URL toml) throws Exception {
        Path root = Path.of(toml.toURI()).getParent().getParent();
        try (Stream<Path> files = Files.walk(root)) {
            return files.map(p -> root.relativize(p).toString())
                    .filter(name -> name.endsWith(".class") && !name.contains("module-info"))
                    .map(name -> name.substring(0, name.length() - 6).replace('/', '.'))
                    .map(ModLoader::load).toList();
        }
    }

    private static Class<?> load(String name) {
        try {
            return Class.forName(name, false, ModLoader.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private ModLoader() {}
}
