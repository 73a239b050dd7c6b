/*
 * Plays each mod item through console commands and checks the printed output and the inventory:
 * the ring, medallion and hammer stacked on mining drops, the compass search, the scrap bag and
 * its auto-sort, the magnifier's prices, then the patrin, violin, chakra wheel, horseshoe, diklo,
 * coffee pot, magnet and cart. Mining goes through mine, and config edits made by a test are
 * reloaded away after it.
 */
package com.cyrorel;

import static org.junit.jupiter.api.Assertions.*;

import com.cyrorel.config.FerrailleurConfig;
import com.cyrorel.entity.FerrailleurEntity;
import com.cyrorel.menu.FerrailleurMenu;
import com.cyrorel.registry.*;
import com.cyrorel.shop.MarketRates;

import java.util.Arrays;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.*;

import org.junit.jupiter.api.*;

/** Jobs 13 à 26 joués à la console, avec les règles du minage, de la boussole, du sac et des chutes. */
public class ItemsTest extends TestGame {

    /** Mine le bloc posé à côté ; ses drops sont ramassés. */
    public static void mine(String block) {
        // Sets the block at 1 64 0, mines it, then lets 20 ticks pass so its drops can be picked
        // up.
        play("setblock 1 64 0 " + block, "mine 1 64 0", "tick 20");
    }

    @AfterEach
    void config() {
        // Tests write straight into FerrailleurConfig.get(), such as medaillonDuplicateChance;
        // reloading drops those edits before the next test.
        FerrailleurConfig.load();
    }

    static void re(String shown, String regex) {
        // (?s) lets .* cross newlines, so the pattern may match anywhere in the output; the output
        // itself is the failure message.
        assertTrue(shown.matches("(?s).*" + regex + ".*"), shown);
    }

    @Test
    void anneau() {
        re(play("give cyrorel:anneau_camelot", "use", "inv", "use", "inv"),
                "s'éteint.*camelot\\)\n.*brille à votre doigt.*camelot\\) brillant");
        play("give minecraft:iron_pickaxe", "slot 1");
        for (int i = 0; i < 15; i++) mine("minecraft:diamond_ore");
        int got = n("minecraft:diamond");
        // Fifteen ores with the ring shining must give more than one diamond each on average, and
        // at most 60, four per ore.
        assertTrue(got > 15 && got <= 60, "" + got);
        // Slot 0 holds the ring: using it switches it off, and one ore then gives exactly one
        // diamond.
        play("slot 0", "use", "slot 1");
        mine("minecraft:diamond_ore");
        assertEquals(got + 1, n("minecraft:diamond"));
    }

    @Test
    void medaillon() {
        // A chance of 1.0 makes every duplication happen, so the counts below are exact.
        FerrailleurConfig.get().medaillonDuplicateChance = 1.0;
        play("give cyrorel:medaillon_porte_bonheur", "give minecraft:iron_pickaxe", "slot 1");
        mine("minecraft:iron_ore");
        mine("minecraft:stone");
        assertEquals(2, n("minecraft:raw_iron"));
        // Iron ore doubles to 2 raw iron while stone is not duplicated, and the single proc shows
        // in the medallion's tooltip.
        assertEquals(1, n("minecraft:stone"));
        re(play("slot 0", "tooltip"), "Coups de chance : 1");
        assertTrue(done("coup_de_chance"));
    }

    @Test
    void silkTouchWinsOverTheRingThenFortuneDuplicatesAndSmeltingStack() {
        var silk = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
        silk.set(server.registryAccess().registryOrThrow(Registries.ENCHANTMENT).getHolderOrThrow(Enchantments.SILK_TOUCH), 1);
        play("give cyrorel:anneau_camelot", "give minecraft:iron_pickaxe", "slot 1");
        player.getInventory().getItem(1).set(DataComponents.ENCHANTMENTS, silk.toImmutable());
        mine("minecraft:diamond_ore");
        // Silk touch gives back one ore block itself, even with the ring shining.
        assertEquals(1, n("minecraft:diamond_ore"));

        FerrailleurConfig.get().medaillonDuplicateChance = 1.0;
        // The mined diamond ore took slot 2, so the medallion lands in slot 3 and the hammer in
        // slot 4.
        play("give cyrorel:medaillon_porte_bonheur", "give cyrorel:marteau_kalderash", "slot 4");
        for (int i = 0; i < 10; i++) mine("minecraft:iron_ore");
        int ingots = n("minecraft:iron_ingot");
        // With the ring, the medallion doubling every time and the hammer smelting, ten iron ores
        // give an even count above 20 and at most 10 × 4 × 2 = 80 ingots, with no raw iron left.
        assertTrue(ingots % 2 == 0 && ingots > 20 && ingots <= 80, "" + ingots);
        assertEquals(0, n("minecraft:raw_iron"));
        assertEquals(10, player.getInventory().getItem(3).get(ModDataComponents.LUCKY_PROCS.get()));
    }

    @Test
    void marteau() {
        play("give cyrorel:marteau_kalderash");
        mine("minecraft:iron_ore");
        assertEquals(1, n("minecraft:iron_ingot"));
        // Used on oxidized copper, then while sneaking on a plain copper block, each mined
        // afterwards, the hammer must end at wear 5/250 after its five block actions, with a Block
        // of Copper and an Exposed Copper collected.
        re(play("setblock 1 64 0 minecraft:oxidized_copper", "useon 1 64 0", "mine 1 64 0",
                "setblock 1 64 0 minecraft:copper_block", "sneak", "useon 1 64 0", "mine 1 64 0", "tick 20", "inv"),
                "usure 5/250.*1 × Block of Copper.*1 × Exposed Copper");
    }

    @Test
    void boussoleTakesTheNearestOreOfTheFirstShellHoldingOneWithBearings() {
        // Far from spawn the first result mentions 48 blocks; each ore placed later is nearer and
        // takes over: coal 10 west, diamond about 8.7 away and 5 lower, emerald about 6.1. Last,
        // iron at 3 on every axis (5.2 blocks) wins over gold at 4 straight east, since iron lies
        // in the nearer shell by largest axis offset.
        re(play("tp -5000 64 -5000", "give cyrorel:boussole_chineur", "use", "use", "tick 20",
                "setblock -5010 64 -4998 minecraft:coal_ore", "use", "tick 20",
                "setblock -4999 59 -5007 minecraft:diamond_ore", "use", "tick 20",
                "setblock -4999 58 -5000 minecraft:emerald_ore", "use", "tick 20",
                "setblock -4997 67 -4997 minecraft:iron_ore", "setblock -4996 64 -5000 minecraft:gold_ore", "use"),
                "48 blocs\n[^\n]*\nPASS\n.*Coal Ore à 10 blocs, à l'ouest, à votre niveau.*Diamond Ore à 9 blocs, au nord, "
                        + "plus bas.*Emerald Ore à 6 blocs, juste ici.*Iron Ore à 5 blocs, au sud, plus haut");
    }

    @Test
    void sac() {
        // Menu slots 0–26 are the bag, 27–53 the main inventory and 54–62 the hotbar: click 55
        // takes the raw iron from hotbar 1, click 3 drops it into bag slot 3, and click 54 on the
        // open bag itself picks up nothing, so the cursor is empty twice.
        re(play("give cyrorel:sac_a_ferraille", "give minecraft:raw_iron 5", "use", "click 55", "click 3",
                "click 54", "close", "use", "screen", "close", "tooltip", "sneak", "use", "tooltip"),
                "\\[menu\\] cyrorel:sac.*raw_iron\n(Au curseur : 0 minecraft:air\n){2}"
                        + ".*objet minecraft:raw_iron.*Occupé : 1/27.*Tri automatique désactivé.*: désactivé");
        // A number-key swap with hotbar 0, where the open bag sits, is ignored, so the bag stays
        // in slot 0.
        has(play("sneak", "use", "click 1 swap 0", "inv"), "[0] 1 × Sac"); // la touche du sac ouvert
    }

    @Test
    void sacSortsValuedMainInventoryItemsOnlyEvenWhileOpen() {
        var inv = player.getInventory();
        play("give cyrorel:sac_a_ferraille", "give minecraft:raw_iron");
        String[] ids = {"minecraft:diamond", "minecraft:stone", "cyrorel:credit_ferraille", "cyrorel:sac_a_ferraille"};
        for (int i = 0; i < 4; i++) inv.setItem(9 + i, new ItemStack(item(ids[i])));
        inv.getItem(12).set(ModDataComponents.AUTO_SORT.get(), false);
        // While the bag is open, 40 ticks let the sort take the diamond; click 28 takes the stone
        // from inventory slot 10 and click 1 drops it into the bag by hand.
        play("use", "tick 40", "click 28", "click 1");
        assertEquals(0, n("minecraft:diamond"));
        // After closing, the raw iron still sits in hotbar slot 1 and the credit and second bag in
        // 11 and 12: the bag holds only the diamond and the stone.
        re(play("close", "tick 40", "inv", "tooltip"),
                "\\[1\\] 1 × Raw Iron[^\n]*\n  \\[11].*\\[12].*Occupé : 2/27");
    }

    @Test
    void loupe() {
        String s = play("give cyrorel:loupe_marchand", "give cyrorel:oeuf_ferrailleur",
                "setblock 1 64 0 minecraft:stone", "useon 1 64 0", "slot 1", "useon 5 63 0",
                "slot 0", "setblock 1 64 0 minecraft:diamond_block", "useon 1 64 0", "inv");
        // Prices depend on the market seed of the Ferrailleur just spawned, so the expected line
        // is rebuilt from MarketRates with that same seed.
        long seed = server.overworld().getAllEntities().stream().filter(e -> e instanceof FerrailleurEntity)
                .mapToLong(e -> ((FerrailleurEntity) e).getSyncedMarketSeed()).findFirst().orElseThrow();
        Item block = item("minecraft:diamond_block");
        re(s, "Stone : sans valeur au marché.*usure 2/256");
        assertTrue(s.contains(String.format("Block of Diamond : %d crédits (cours %+d%%)",
                MarketRates.unitPrice(seed, block), MarketRates.trendPercent(seed, block))), s);
    }

    @Test
    void patrin() {
        // The pin goes on the block above the one clicked, 10 64 5; in the Nether the patrin
        // reports another dimension, and a sneaking use erases the pin so the item stops shining.
        re(play("give cyrorel:patrin", "use", "useon 10 63 5", "inv", "use", "tp 0 64 0 minecraft:the_nether",
                "use", "tp 0 64 0 minecraft:overworld", "sneak", "useon 3 63 3", "inv"),
                "Aucun cap.*posé en 10, 64, 5.*patrin\\) brillant.*Cap à 11 blocs, à l'est"
                        + ".*autre dimension.*Patrin effacé.*patrin\\)\n");
    }

    @Test
    void violonCheersThePlayersInItsRadiusThenRests() {
        // Ami stands 3 blocks away and Loin 30, so only Ami is in the violin's radius and the
        // count of 2 is the player plus Ami.
        ServerPlayer ami = server.addPlayer("Ami", 3, 64, 0);
        ServerPlayer loin = server.addPlayer("Loin", 30, 64, 0);
        has(play("give cyrorel:violon_lautari", "use", "use", "inv"),
                "[particules] 12 × note\n[barre] Le violon entraîne 2 joueur(s) !\nPASS",
                "Effet Speed 2, 600 ticks", "Effet Regeneration 1, 200 ticks",
                "Effet Strength 1, 600 ticks", "Recharge cyrorel:violon_lautari : 900 ticks");
        assertEquals(1, ami.getEffect(MobEffects.MOVEMENT_SPEED).getAmplifier());
        assertNull(loin.getEffect(MobEffects.MOVEMENT_SPEED));
    }

    @Test
    void chakraAnchorsWhereThePlayerStandsThenBringsHimBackInTheSameDimensionOnly() {
        String refused = play("give cyrorel:roue_chakra", "use", "sneak", "use", "sneak", "tp 9 64 9 the_nether", "use", "inv");
        has(refused, "[barre] Aucune ancre : accroupi + clic droit pour ancrer",
                "[barre] L'ancre est dans une autre dimension", "position 9 64 9 minecraft:the_nether");
        // Refused uses, with no anchor or with the anchor in another dimension, start no cooldown.
        assertFalse(refused.contains("Recharge"), refused);
        has(play("sneak", "tp 5 70 -3 overworld", "use", "sneak", "tp 20 64 20", "use", "use", "inv"),
                "[barre] Roue ancrée en 5, 70, -3", "[barre] La roue tourne : vous voilà revenu à l'ancre\nPASS",
                "(cyrorel:roue_chakra) brillant", "position 5 70 -3 minecraft:overworld",
                "Recharge cyrorel:roue_chakra : 2400 ticks");
    }

    @Test
    void ferAChevalGivesLuckAndSoftensFallsOnTopOfTheGamesMultiplier() {
        // A 10-block fall first costs 7 health (20 → 13); once the horseshoe has given Luck, the
        // same fall costs 5 (13 → 8).
        has(play("fall 10", "give cyrorel:fer_a_cheval", "tick 40", "fall 10", "inv"),
                "Chute : 7.0 de dégâts, vie 13.0", "Chute : 5.0 de dégâts, vie 8.0", "Effet Luck 1");
        player.getInventory().clearContent();
        player.setHealth(20);
        // The horseshoe also works from the off hand; 13 blocks less the 3 safe ones leave the 10
        // in the product below.
        player.getInventory().offhand.set(0, new ItemStack(ModItems.FER_A_CHEVAL.get()));
        player.causeFallDamage(13, 0.5F, player.damageSources().fall()); // ceil(10 x 0.5 x 0.6) = 3
        assertEquals(17, player.getHealth());
    }

    @Test
    void dikloGoesOnTheHeadAndRaisesASale() {
        play("give cyrorel:oeuf_ferrailleur", "useon 3 63 0", "interact");
        FerrailleurMenu menu = (FerrailleurMenu) player.containerMenu;
        menu.getSellContainer().setItem(0, new ItemStack(Items.IRON_INGOT, 20));
        int plain = menu.slotValue(0);
        has(play("give cyrorel:diklo", "use", "inv"), "[39] 1 × Diklo");
        assertTrue(plain > 0 && menu.hasDiklo());
        // The diklo raises a sale by 15%, rounded: 20 ingots worth P plain are then worth round(P
        // × 1.15).
        assertEquals(Math.round(plain * 1.15), menu.slotValue(0));
    }

    @Test
    void cafetiereServesThePlayersAroundAndWearsOut() {
        ServerPlayer ami = server.addPlayer("Ami", 3, 64, 0);
        player.getFoodData().setFoodLevel(10);
        has(play("give cyrorel:cafetiere_cuivre", "use", "inv"),
                "[barre] Café servi ! 2 joueur(s) requinqué(s)", "usure 1/16", "faim 14 (saturation 9.8)",
                "Effet Haste 2, 2400 ticks");
        assertEquals(1, ami.getEffect(MobEffects.DIG_SPEED).getAmplifier());
        String[] uses = new String[15];
        Arrays.fill(uses, "use");
        // Fifteen more uses reach 16 and break the pot, leaving slot 0 empty.
        has(play(uses), "[son] minecraft:entity.item.break");
        assertTrue(player.getInventory().items.get(0).isEmpty());
    }

    @Test
    void aimantPullsTheDropsInItsRadiusUntilSwitchedOff() {
        // The ore mined 5 blocks away is pulled in, the one 12 blocks away is not; once the use
        // switches the magnet off, the next ore at 5 blocks stays on the ground too.
        has(play("give cyrorel:aimant_ferraille", "setblock 5 64 0 minecraft:iron_ore", "mine 5 64 0",
                        "setblock 12 64 0 minecraft:iron_ore", "mine 12 64 0", "tick 30", "inv", "use",
                        "setblock 5 64 0 minecraft:iron_ore", "mine 5 64 0", "tick 30", "inv"),
                "(cyrorel:aimant_ferraille) brillant\n  [1] 1 × Raw Iron", "[barre] Aimant désactivé");
        assertEquals(1, player.getInventory().items.get(1).getCount());
        assertEquals(2, player.level().getEntitiesOfClass(ItemEntity.class, player.getBoundingBox().inflate(20)).size());
    }

    @Test
    void carrioleIsPlacedFilledKeptAndBrokenWithItsLoad() {
        // Hotbar slot 1 is menu slot 55 of the 27-slot cart menu; the ten ingots go into cart slot
        // 0, survive the save, are taken out and put back, then breaking the cart drops the cart
        // and its load.
        String shown = play("give cyrorel:carriole", "give minecraft:iron_ingot 10", "useon 2 63 0", "slot 1",
                "useon 2 64 0", "click 55", "click 0", "close", "save", "useon 2 64 0", "click 0", "click 5", "close",
                "mine 2 64 0", "tp 2 64 0", "tick 30", "inv");
        has(shown.substring(shown.indexOf("Monde sauvegardé")),
                "[menu] minecraft:generic_9x3 : Carriole\nAu curseur : 10 minecraft:iron_ingot",
                "[0] 10 × Iron Ingot", "[1] 1 × Carriole");
    }
}
