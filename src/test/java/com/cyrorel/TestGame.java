package com.cyrorel;

import com.cyrorel.registry.ModAttachments;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.main.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.fml.ModLoader;

/**
 * Le jeu intégré, démarré une fois pour tous les tests (les registres ne se remplissent
 * qu'une fois), joué par la console comme un joueur.
 */
public final class TestGame {

    public static Path gameDir;
    public static Path log;
    public static MinecraftServer server;
    public static ServerPlayer player;
    private static Main console;
    private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();

    public static synchronized void boot() throws Exception {
        if (server != null) return;
        gameDir = Files.createTempDirectory("gitan-craft");
        log = gameDir.resolve("latest.log");
        System.setProperty("org.slf4j.simpleLogger.logFile", log.toString());
        server = ModLoader.start(gameDir);
        player = server.getPlayers().get(0);
        console = new Main(server, new PrintStream(OUT, true, StandardCharsets.UTF_8));
    }

    /** Joue les verbes donnés ; rend ce que la console a affiché. */
    public static String play(String... verbs) {
        OUT.reset();
        for (String verb : verbs) console.run(verb);
        return OUT.toString(StandardCharsets.UTF_8);
    }

    /** Un joueur neuf : inventaire vide, menu fermé, debout en 0 64 0, aucune créature autour. */
    public static void reset() {
        player.closeContainer();
        player.getInventory().clearContent();
        player.setShiftKeyDown(false);
        player.getInventory().selected = 0;
        player.teleportTo(server.overworld(), 0.5, 64, 0.5, 0, 0);
        server.getAllLevels().forEach(level -> level.getAllEntities().removeIf(e -> !(e instanceof Player)));
        player.setHealth(player.getMaxHealth());
        player.getActiveEffects().clear();
        player.getCooldowns().remaining().clear();
        player.setData(ModAttachments.REPUTATION, 0);
        player.seen.clear();
    }

    private TestGame() {
    }
}
