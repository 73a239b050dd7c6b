// Stand-in for Minecraft's main: starts the integrated game with the mod, then plays one console verb a line.
package net.minecraft.client.main;

import com.mojang.blaze3d.vertex.*;
import java.io.*;
import java.nio.charset.*;
import java.nio.file.*;
import java.util.*;
import net.minecraft.client.*;
import net.minecraft.client.gui.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.phys.*;
import net.neoforged.fml.*;

public final class Main {

    private final MinecraftServer server;
    private final ServerPlayer player;
    private final Minecraft minecraft = Minecraft.getInstance();
    private final PrintStream out;

    /**
     * Minecraft's Main has no such constructor; this one drives the first player of a server that
     * has already started.
     */
    public Main(MinecraftServer server, PrintStream out) {
        this.server = server;
        this.player = server.getPlayers().get(0);
        this.out = out;
    }

    /**
     * Here main reads one verb per line from standard input, skips blank lines and lines starting
     * with #, and echoes each verb after "> ". Minecraft's own main parses launch options and
     * opens the client window.
     */
    public static void main(String[] args) throws Exception {
        System.setProperty("org.slf4j.simpleLogger.logFile", "System.out");
        MinecraftServer server = ModLoader.start(Path.of(args.length > 0 ? args[0] : "run"));
        Main console = new Main(server, System.out);
        console.printContent();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (line.isBlank() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            console.run(line.trim());
        }
    }

    public void printContent() {
        String ns = ModLoader.modId();
        for (Registry<?> registry : List.of(BuiltInRegistries.ITEM, BuiltInRegistries.BLOCK, BuiltInRegistries.ENTITY_TYPE,
                BuiltInRegistries.MENU, BuiltInRegistries.SOUND_EVENT, BuiltInRegistries.DATA_COMPONENT_TYPE,
                BuiltInRegistries.CREATIVE_MODE_TAB)) {
            long count = registry.holders().stream().filter(h -> h.key().location().getNamespace().equals(ns)).count();
            out.println("Registre " + registry.key().location().getPath() + " : " + count + " entrées " + ns);
        }
        server.getRecipeManager().getRecipes().stream().filter(r -> r.id().getNamespace().equals(ns))
                .forEach(r -> out.println("Recette " + r.id() + " : " + r.value()));
        server.getAdvancements().getAllAdvancements().forEach(a -> out.println("Progrès " + a.id()
                + (a.value().parent() == null ? "" : " (après " + a.value().parent() + ")") + " : "
                + a.value().display().title().getString() + " — " + a.value().criteria().keySet()));
    }

    /**
     * Not in Minecraft's Main. A RuntimeException from a verb is printed rather than thrown. After
     * that, the open menu broadcasts its changes, the client ticks once, and every message the
     * player has seen is printed and then cleared.
     */
    public void run(String line) {
        String[] a = line.split("\\s+");
        try {
            verb(a);
        } catch (RuntimeException e) {
            out.println("Erreur : " + e);
            out.println("Verbes : voir le README.");
        }
        if (player.containerMenu != null) player.containerMenu.broadcastChanges();
        minecraft.tick();
        player.seen.forEach(out::println);
        player.seen.clear();
    }

    /**
     * Words other than the listed verbs must start with /; such a line goes to the server's
     * command dispatcher, and any other word throws. The click, mouse and screen verbs stop early
     * when no screen is open.
     */
    private void verb(String[] a) {
        ServerLevel level = player.serverLevel();
        ItemStack held = player.getItemInHand(InteractionHand.MAIN_HAND);
        if (List.of("click", "mouse", "screen").contains(a[0]) && minecraft.screen == null) {
            out.println("Aucun écran ouvert.");
            return;
        }
        switch (a[0]) {
            case "give" -> {
                Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(a[1]));
                if (item == null) throw new IllegalArgumentException("objet inconnu " + a[1]);
                ItemStack stack = new ItemStack(item, a.length > 2 ? i(a[2]) : 1);
                out.println("Donné : " + stack.getCount() + " × " + stack.getHoverName().getString());
                if (!player.getInventory().add(stack)) player.drop(stack, false);
            }
            case "slot" -> player.getInventory().selected = i(a[1]);
            case "sneak" -> {
                player.setShiftKeyDown(!player.isShiftKeyDown());
                out.println(player.isShiftKeyDown() ? "Accroupi." : "Debout.");
            }
            case "use" -> out.println(player.gameMode.useItem(player, level, held, InteractionHand.MAIN_HAND));
            case "useon" -> {
                BlockPos pos = pos(a, 1);
                out.println(player.gameMode.useItemOn(player, level, held, InteractionHand.MAIN_HAND,
                        new BlockHitResult(new Vec3(pos.getX() + 0.5, pos.getY() + 1, pos.getZ() + 0.5), Direction.UP, pos, false)));
            }
            case "mine" -> out.println(player.gameMode.destroyBlock(pos(a, 1)) ? "Bloc cassé." : "Rien à casser.");
            case "setblock" -> {
                Block block = BuiltInRegistries.BLOCK.get(ResourceLocation.parse(a[4]));
                if (block == null) throw new IllegalArgumentException("bloc inconnu " + a[4]);
                level.setBlockAndUpdate(pos(a, 1), block.defaultBlockState());
            }
            case "tp" -> {
                ServerLevel target = a.length > 4 ? server.getLevel(ResourceKey.create(Registries.DIMENSION,
                        ResourceLocation.parse(a[4]))) : level;
                player.teleportTo(target, d(a[1]), d(a[2]), d(a[3]), 0, 0);
            }
            case "interact" -> out.println(player.interactOn(nearestMob(), InteractionHand.MAIN_HAND));
            case "click" -> {
                // "click 5" gives PICKUP with button 0, "click 5 swap 2" gives SWAP with button 2,
                // and any other third word gives QUICK_MOVE.
                player.containerMenu.clicked(i(a[1]), a.length > 3 ? i(a[3]) : 0, a.length < 3 ? ClickType.PICKUP
                        : a[2].equals("swap") ? ClickType.SWAP : ClickType.QUICK_MOVE, player);
                out.println("Au curseur : " + player.containerMenu.getCarried());
            }
            case "mouse" -> {
                double x = d(a[2]), y = d(a[3]);
                boolean handled = switch (a[1]) {
                    case "click" -> minecraft.screen.mouseClicked(x, y, 0);
                    case "drag" -> minecraft.screen.mouseDragged(x, y, 0, 0, 0);
                    case "release" -> minecraft.screen.mouseReleased(x, y, 0);
                    case "scroll" -> minecraft.screen.mouseScrolled(x, y, 0, a.length > 4 ? d(a[4]) : -1);
                    default -> throw new IllegalArgumentException(a[1]);
                };
                out.println(handled ? "Pris par l'écran." : "Ignoré par l'écran.");
            }
            case "screen" -> {
                GuiGraphics graphics = new GuiGraphics();
                minecraft.screen.render(graphics, a.length > 2 ? i(a[1]) : 0, a.length > 2 ? i(a[2]) : 0, 0);
                out.println("Écran « " + minecraft.screen.getTitle().getString() + " » :");
                graphics.lines.forEach(l -> out.println("  " + l));
            }
            case "close" -> player.closeContainer();
            case "look" -> {
                Mob mob = nearestMob();
                out.println("Vue de " + mob.getName().getString() + " à " + String.format("%.1f", Math.sqrt(player.distanceToSqr(mob))) + " blocs :");
                minecraft.getEntityRenderDispatcher().getRenderer(mob).render(mob, mob.getYRot(), 0, new PoseStack(), l -> out.println("  " + l), 0xF000F0);
            }
            case "tick" -> {
                for (int i = a.length > 1 ? i(a[1]) : 1; i > 0; i--) {
                    server.tickServer();
                    minecraft.tick();
                }
            }
            case "fall" -> {
                float before = player.getHealth();
                player.causeFallDamage((float) d(a[1]), 1.0F, player.damageSources().fall());
                out.println("Chute : " + (before - player.getHealth()) + " de dégâts, vie " + player.getHealth());
            }
            case "damage" -> {
                Mob mob = nearestMob();
                boolean hurt = mob.hurt(a.length > 2 ? player.damageSources().inFire() : player.damageSources().playerAttack(player),
                        (float) d(a[1]));
                out.println(mob.getName().getString() + (hurt ? " touché, vie " + mob.getHealth() : " indemne")
                        + (mob.isAlive() ? "." : ", mort."));
            }
            case "op" -> player.setPermissionLevel(i(a[1]));
            case "player" -> out.println(server.addPlayer(a[1], d(a[2]), d(a[3]),
                    d(a[4])).getName().getString() + " rejoint la partie.");
            case "inv" -> inventory();
            case "tooltip" -> held.getTooltipLines(Item.TooltipContext.EMPTY, player, TooltipFlag.NORMAL)
                    .forEach(c -> out.println("  " + c.getString()));
            case "creative" -> BuiltInRegistries.CREATIVE_MODE_TAB.holders().forEach(tab -> {
                out.println("Onglet " + tab.value().getDisplayName().getString() + " (icône " + tab.value().getIconItem().getItem() + ") :");
                tab.value().getDisplayItems().forEach(s -> out.println("  " + s.getItem() + " — " + s.getHoverName().getString()));
            });
            case "save" -> {
                int count = 0;
                for (ServerLevel each : server.getAllLevels()) count += each.saveAndReload();
                out.println("Monde sauvegardé et rechargé (" + count + " entités).");
            }
            default -> {
                if (!a[0].startsWith("/")) throw new IllegalArgumentException("verbe inconnu " + a[0]);
                server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), String.join(" ", a));
            }
        }
    }

    private void inventory() {
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            ItemStack stack = player.getInventory().getItem(i);
            if (!stack.isEmpty()) {
                out.println("  [" + i + "] " + stack.getCount() + " × " + stack.getHoverName().getString() + " (" + stack.getItem() + ")"
                        + (stack.hasFoil() ? " brillant" : "") + (stack.isDamageableItem() ? " usure " + stack.getDamageValue() + "/" + stack.getMaxDamage() : ""));
            }
        }
        out.println("  Main : case " + player.getInventory().selected + ", vie " + player.getHealth() + ", faim "
                + player.getFoodData().getFoodLevel() + " (saturation " + player.getFoodData().getSaturationLevel() + ")"
                + ", position " + player.blockPosition() + " " + player.level().dimension().location());
        player.getActiveEffects().forEach((effect, instance) -> out.println("  Effet " + net.minecraft.network.chat.Component.translatable(effect.value().descriptionId()).getString()
                + " " + (instance.getAmplifier() + 1) + ", " + instance.getDuration() + " ticks"));
        for (Map.Entry<Item, Integer> cooldown : player.getCooldowns().remaining().entrySet()) {
            out.println("  Recharge " + cooldown.getKey() + " : " + cooldown.getValue() + " ticks");
        }
    }

    private Mob nearestMob() {
        return player.level().getAllEntities().stream().filter(e -> e instanceof Mob && e.isAlive()).map(e -> (Mob) e)
                .min(Comparator.comparingDouble(e -> e.distanceToSqr(player)))
                .orElseThrow(() -> new IllegalStateException("aucune créature dans ce monde"));
    }

    private static int i(String number) {
        return Integer.parseInt(number);
    }

    private static double d(String number) {
        return Double.parseDouble(number);
    }

    private static BlockPos pos(String[] a, int from) {
        return new BlockPos(i(a[from]), i(a[from + 1]), i(a[from + 2]));
    }
}
