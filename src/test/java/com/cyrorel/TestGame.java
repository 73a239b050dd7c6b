/*
 * Base class for the mod's tests, which run the game in-process. The first test's @BeforeEach
 * starts the integrated game in a temporary folder and keeps the server, its first player and a
 * console in static fields. Before each test, the same method resets that player and removes every
 * other entity in all levels. Tests then send console verbs through play, which returns the
 * printed text, and check results with has, n, done and ferrailleur.
 */
package com.cyrorel;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cyrorel.entity.FerrailleurEntity;
import com.cyrorel.registry.ModAttachments;
import com.cyrorel.shop.Wallet;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.main.Main;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.neoforged.fml.ModLoader;

import org.junit.jupiter.api.BeforeEach;

/**
 * Le jeu intégré, démarré une fois pour tous les tests (les registres ne se remplissent
 * qu'une fois), joué par la console comme un joueur ; chaque test part d'un joueur neuf.
 */
public abstract class TestGame {

    public static Path log;
    public static MinecraftServer server;
    public static ServerPlayer player;
    private static Main console;
    /**
     * Collects everything the console prints; play resets it first, so each call returns only the
     * output of its own verbs.
     */
    private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();

    @BeforeEach
    void fresh() throws Exception {
        // A null server is the only sign that the game has not started yet, so later tests skip
        // this block.
        if (server == null) {
            Path dir = Files.createTempDirectory("gitan-craft");
            log = dir.resolve("latest.log");
            // Set before ModLoader.start so the simple logger, which reads its settings when it
            // starts, writes into the temporary folder.
            System.setProperty("org.slf4j.simpleLogger.logFile", log.toString());
            server = ModLoader.start(dir);
            player = server.getPlayers().get(0);
            console = new Main(server, new PrintStream(OUT, true, StandardCharsets.UTF_8));
        }
        player.closeContainer();
        player.getInventory().clearContent();
        player.setShiftKeyDown(false);
        player.getInventory().selected = 0;
        player.teleportTo(server.overworld(), 0.5, 64, 0.5, 0, 0);
        // Keeps only the player, so that nearestMob and ferrailleur find only creatures spawned by
        // the current test.
        server.getAllLevels().forEach(l -> l.getAllEntities().removeIf(e -> e != player));
        player.setHealth(player.getMaxHealth());
        player.getFoodData().setFoodLevel(20);
        player.getFoodData().setSaturation(5);
        player.getActiveEffects().clear();
        player.getCooldowns().remaining().clear();
        player.setData(ModAttachments.REPUTATION, 0);
        player.getAdvancements().revokeAll();
        player.seen.clear();
    }

    /** Joue les verbes donnés ; rend ce que la console a affiché. */
    public static String play(String... verbs) {
        OUT.reset();
        for (String verb : verbs) console.run(verb);
        return OUT.toString(StandardCharsets.UTF_8);
    }

    /** Ce qui est affiché contient chaque morceau. */
    public static String has(String shown, String... parts) {
        // Returns shown so that checks can chain; a failure message names the missing part and
        // shows the whole output.
        for (String part : parts) assertTrue(shown.contains(part), part + " absent de :\n" + shown);
        return shown;
    }

    public static Item item(String id) {
        return BuiltInRegistries.ITEM.get(ResourceLocation.parse(id));
    }

    /** Combien le joueur en porte. */
    public static int n(String id) {
        return Wallet.countItem(player, item(id));
    }

    public static boolean done(String advancement) {
        return player.getAdvancements().isDone(server.getAdvancements().get(CyroRel.id(advancement)));
    }

    /** Un Ferrailleur né de l'œuf en 2 64 0, puis les verbes donnés. */
    public static FerrailleurEntity spawn(String... verbs) {
        // useon aims at the top face of block 2 63 0, with the egg held in the selected slot after
        // give.
        play("give cyrorel:oeuf_ferrailleur", "useon 2 63 0");
        play(verbs);
        return ferrailleur();
    }

    public static FerrailleurEntity ferrailleur() {
        // Throws NoSuchElementException when the player's level holds no Ferrailleur; with
        // several, the first one in the entity list is returned.
        return (FerrailleurEntity) player.serverLevel().getAllEntities().stream()
                .filter(FerrailleurEntity.class::isInstance).findFirst().orElseThrow();
    }
}
