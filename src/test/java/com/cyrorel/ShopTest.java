/*
 * Drives a spawned Ferrailleur through play commands and the client screen, then checks the rules
 * beneath: reputation discounts and hidden exclusives, visible-to-stock indices, the seeded stock
 * draw, market rates and the network codecs. Several tests compare the server player's menu with
 * the one client() reads from the client's player.
 */
package com.cyrorel;

import static com.cyrorel.entity.FerrailleurAnimation.*;
import static com.cyrorel.entity.FerrailleurEntity.applyDiscount;
import static org.junit.jupiter.api.Assertions.*;

import com.cyrorel.client.screen.FerrailleurScreen;
import com.cyrorel.config.FerrailleurConfig;
import com.cyrorel.entity.FerrailleurEntity;
import com.cyrorel.menu.FerrailleurMenu;
import com.cyrorel.network.*;
import com.cyrorel.registry.ModAttachments;
import com.cyrorel.shop.*;

import io.netty.buffer.Unpooled;

import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.*;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.*;

/**
 * Jobs 5 à 11 : l'œuf, la vie du Ferrailleur, l'échoppe, la vente, l'achat, le change et l'écran ;
 * puis leurs règles : remise et exclusivités, indices, tirage de l'étal, cours, paquets.
 */
public class ShopTest extends TestGame {

    static void says(FerrailleurEntity f, String kind) {
        assertTrue(f.getBubbleKey().startsWith("cyrorel.dialogue." + kind + "."), f.getBubbleKey());
    }

    /**
     * The menu open on the client's player, to compare what the screen holds with the server side.
     */
    static FerrailleurMenu client() {
        return (FerrailleurMenu) Minecraft.getInstance().player.containerMenu;
    }

    static String name(ShopOffer offer) {
        return offer.stack().getHoverName().getString();
    }

    @Test
    void eggSpawnsTheFerrailleur() {
        // The egg puts the Ferrailleur at 2 64 0, is used up and grants premiere_invocation.
        assertEquals(new BlockPos(2, 64, 0), spawn().blockPosition());
        assertEquals(0, n("cyrorel:oeuf_ferrailleur"));
        assertTrue(done("premiere_invocation"));
    }

    @Test
    void ferrailleurLives() {
        // Interacting starts the haggle gesture, whose raised right arm, xRot between −1.95 and
        // −1.25 in the model, still shows after 90 ticks and is gone one tick later.
        var f = spawn("interact", "close");
        has(play("look", "tick 90"), "texte « ", "right_arm : x -1."); // la bulle, le bras levé du marchandage
        assertEquals(HAGGLE, f.getAnimation());
        play("tick");
        assertEquals(NONE, f.getAnimation());
        String heard = "";
        boolean gesture = false;
        // Following at 2 blocks for 300 ticks must bring some idle gesture and the babble sound,
        // but no chat line.
        for (int i = 0; i < 300; i++) { // le joueur le suit à 2 blocs
            heard += play("tp " + (f.getX() + 2) + " 64 " + f.getZ(), "tick");
            gesture |= List.of(IDLE_POOL).contains(f.getAnimation());
        }
        assertTrue(gesture && heard.contains("[son] cyrorel:ferrailleur_babble") && !heard.contains("[chat]"));
        says(f, "ambient");

        var stock = List.copyOf(f.getOffers());
        long seed = f.getMarketSeed();
        play("save");
        var g = ferrailleur();
        // Saving reloads the entity as a new object with the same stock.
        assertNotSame(f, g);
        assertEquals(stock, g.getOffers());
        play("tp 1000 64 1000", "tick 11608"); // restockMinutes 10 : 11 999 ticks depuis le tirage
        // The seed must still match after these ticks and change on the very next one, when the
        // restock draws anew.
        assertEquals(seed, g.getMarketSeed());
        play("tick");
        assertNotEquals(seed, g.getMarketSeed());
        says(g, "restock");

        has(play("damage 5 fire"), "indemne");
        has(play("tp " + g.getX() + " 64 " + g.getZ(), "damage 100", "tick 12"), "mort");
        // Fire leaves it unharmed; killing it drops between 4 and 15 credits.
        assertTrue(n("cyrorel:credit_ferraille") >= 4 && n("cyrorel:credit_ferraille") <= 15);
    }

    @Test
    void interactOpensTheShop() {
        ModAttachments.addReputation(player, 75);
        var f = spawn();
        has(play("interact"), "[chat] <Ferrailleur> ");
        says(f, "loyal");
        assertEquals(HAGGLE, f.getAnimation());
        assertInstanceOf(FerrailleurMenu.class, player.containerMenu);
        assertInstanceOf(FerrailleurScreen.class, Minecraft.getInstance().screen);
        // At 75 reputation the exclusive ring at index 15 is visible.
        assertEquals(75, client().getReputation());
        assertEquals(f.visibleOffers(player), client().getOffers());
        assertTrue(client().getOffers().get(15).exclusive());
        assertEquals(2, play("screen").split("#C0101010").length); // un seul fond
    }

    @Test
    void sellPaysAndLeavesTheWorthless() {
        var f = spawn("give minecraft:raw_copper 10", "give minecraft:iron_ingot 5",
                "give minecraft:stick 2", "interact", "click 36", "click 0", "click 37", "click 1", "click 38", "click 2");
        var menu = (FerrailleurMenu) player.containerMenu;
        int total = menu.sellTotal();
        String screen = has(play("screen"), "« 10× Raw Copper »", "« " + menu.slotValue(0) + " »", "« refusé »",
                "« " + total + " cr. »", "« Objets sans valeur refusés »");
        // Some trend arrow, up, down or equal, is drawn on the copper line.
        assertTrue(screen.matches("(?s).*« [▲▼=] » 347,59.*"), screen); // tendance du cuivre
        play("mouse click 135 140");
        assertEquals(total, Wallet.balance(player));
        assertTrue(menu.getSellContainer().getItem(0).isEmpty());
        // The sold raw copper is gone while the 2 worthless sticks stay in their slot.
        assertEquals(2, menu.getSellContainer().getItem(2).getCount());
        assertEquals(1, ModAttachments.getReputation(player));
        says(f, "copper");
        assertTrue(done("premiere_vente") && done("vendeur_de_cuivre"));

        PacketDistributor.sendToServer(SellAllPayload.INSTANCE); // « Vendre » est grisé : le paquet seul
        // With only sticks left the server refuses: a refusal sound, the worthless line and no
        // payment.
        has(play("tick"), "[son] cyrorel:ferrailleur_refuse");
        says(f, "worthless");
        assertEquals(total, Wallet.balance(player));
    }

    @Test
    void buyTheShownOffer() {
        var f = spawn("interact", "mouse click 220 35");
        PacketDistributor.sendToServer(new BuyOfferPayload(0)); // « Acheter » est grisé : le paquet seul
        has(play("tick"), "[son] cyrorel:ferrailleur_refuse");
        says(f, "broke");
        assertEquals(0, n("cyrorel:oeuf_ferrailleur"));
        // « Maison », barre en bas, dernière ligne : la roue chakra, qui reste à l'étal.
        play("give cyrorel:liasse_ferraille 8", "mouse click 300 35", "mouse click 352 160", "mouse click 300 148");
        // Eight liasses, 8192 credits, pay for the wheel, which also grants both purchase
        // advancements.
        assertEquals(1, n("cyrorel:roue_chakra"));
        assertTrue(done("premier_achat") && done("roue_chakra"));
        assertEquals(25, f.getOffers().size());

        var shown = client().getOffers().get(15); // première trouvaille, l'anneau caché
        var left = new ArrayList<>(f.getOffers());
        // Visible 15 is stock 16 because the exclusive ring at stock 15 is hidden below 60
        // reputation; a sold find leaves the stock.
        left.remove(16);
        int balance = Wallet.balance(player);
        play("mouse click 300 35", "mouse click 300 65"); // filtre « Chiné », première ligne
        assertEquals(balance - shown.price(), Wallet.balance(player));
        assertEquals(1, Wallet.countItem(player, shown.stack().getItem()));
        assertEquals(left, f.getOffers());
        // Two purchases, two reputation points.
        assertEquals(2, ModAttachments.getReputation(player));
        says(f, "bought");
    }

    @Test
    void regrouperAndCasser() {
        spawn("give cyrorel:credit_ferraille 130", "give cyrorel:billet_ferraille 15", "interact");
        has(play("screen"), "« Regrouper » 252,137 50x18\n");
        play("mouse click 260 140");
        // 130 credits make 2 billets with 2 left; the 17 billets then make one liasse and one
        // billet.
        assertEquals(List.of(1, 1, 2), List.of(n("cyrorel:liasse_ferraille"), n("cyrorel:billet_ferraille"),
                n("cyrorel:credit_ferraille")));
        has(play("screen"), "« Regrouper » 252,137 50x18 (inactif)");
        play("mouse click 310 140");
        // Breaking everything gives 1024 + 64 + 2 = 1090 credits, and both buttons go inactive.
        assertEquals(1090, n("cyrorel:credit_ferraille"));
        has(play("screen"), "« Casser » 306,137 48x18 (inactif)");
    }

    @Test
    void shopScreen() {
        spawn("give cyrorel:billet_ferraille 3", "give minecraft:iron_ingot 2", "interact");
        has(play("screen 200 51"), "infobulle 200,51 : Réputation : 0 | Remise : 0% | Exclusivités dès 60 de réputation");
        var menu = (FerrailleurMenu) player.containerMenu;
        play("mouse click 220 35");
        assertEquals(FerrailleurMenu.TAB_SHOP, menu.getTab());
        // Clicking sell slot 0 on this tab leaves the 2 ingots on the cursor; the next click 37
        // puts them back.
        has(play("click 37", "click 0"), "iron_ingot\nAu curseur : 2 minecraft:iron_ingot"); // comptoir fermé
        var offers = client().getOffers();
        has(play("click 37", "mouse scroll 200 100 -1", "screen 200 60"), "infobulle 200,60 : Lingot de laiton");
        // Dragging the scroll bar to its bottom shows the 24th offer on the last row.
        has(play("mouse click 352 70", "mouse drag 352 160", "mouse release 352 160", "screen 200 145"),
                "infobulle 200,145 : " + name(offers.get(23)));
        // Three billets make 192 credits, the whole balance, so the first affordable offer costs
        // at most that.
        var cheap = offers.stream().filter(o -> o.price() <= 192).findFirst().orElseThrow();
        for (String[] filter : new String[][] {{"Maison", "Œuf de Ferrailleur"}, {"Chiné", name(offers.get(15))},
                {"Abordable", name(cheap)}}) {
            has(play("mouse click 300 35", "screen"), "« " + filter[0] + " »", "« " + filter[1] + " » 151,57");
        }
        play("mouse click 130 35");
        assertEquals(FerrailleurMenu.TAB_SELL, menu.getTab());
    }

    @AfterEach
    void config() {
        // Tests set priceFluctuation in the shared config; reloading restores it.
        FerrailleurConfig.load();
    }

    private static List<ShopOffer> draw(long seed) {
        // A fixed seed gives the same draw each time.
        return ShopGenerator.generate(server.registryAccess(), RandomSource.create(seed));
    }

    @Test
    void discountAndExclusives() {
        // The discount grows with reputation, 10% at 75 and 20% at 150, stays at 20% at 300, and a
        // price of 1 stays 1.
        assertEquals(List.of(1000, 900, 800, 800, 1), List.of(applyDiscount(1000, 0), applyDiscount(1000, 75),
                applyDiscount(1000, 150), applyDiscount(1000, 300), applyDiscount(1, 150)));
        var f = spawn();
        // Exclusives appear from exactly 60 reputation, and every visible price is discounted.
        for (int rep : new int[] {59, 60}) {
            player.setData(ModAttachments.REPUTATION, rep);
            assertEquals(f.getOffers().stream().filter(o -> rep >= 60 || !o.exclusive())
                    .map(o -> o.withPrice(applyDiscount(o.price(), rep))).toList(), f.visibleOffers(player));
        }
    }

    @Test
    void visibleIndexToStockIndex() {
        var f = spawn("give cyrorel:liasse_ferraille 30", "interact");
        var menu = (FerrailleurMenu) player.containerMenu;
        var stock = new ArrayList<>(f.getOffers());
        menu.doBuy(player, 15); // anneau caché : la première trouvaille
        // At 0 reputation the hidden ring shifts visible 15 onto stock 16, which the purchase
        // removes.
        stock.remove(16);
        assertEquals(stock, f.getOffers());
        ModAttachments.addReputation(player, 60);
        menu.doBuy(player, 15); // anneau visible : vendu, il reste à l'étal
        assertEquals(1, n("cyrorel:anneau_camelot"));
        assertTrue(done("anneau_du_camelot"));
        // With the ring visible, visible and stock indices match, and the find at 16 leaves the
        // stock.
        menu.doBuy(player, 16);
        stock.remove(16);
        assertEquals(stock, f.getOffers());
    }

    @Test
    void generatorCatalogueAndFinds() {
        var cfg = FerrailleurConfig.get();
        // Zero fluctuation keeps the configured prices.
        cfg.priceFluctuation = 0;
        var offers = draw(7);
        var ids = new ArrayList<>(cfg.uniqueItemPrices.keySet());
        // Permanent entries come first, in the order of uniqueItemPrices, then shopOfferCount
        // finds.
        assertEquals(ids.size() + cfg.shopOfferCount, offers.size());
        for (int i = 0; i < offers.size(); i++) {
            var o = offers.get(i);
            var id = BuiltInRegistries.ITEM.getKey(o.stack().getItem()).toString();
            assertEquals(i < ids.size(), o.permanent());
            if (i < ids.size()) {
                assertEquals(List.of(ids.get(i), cfg.uniqueItemPrices.get(id), id.endsWith("anneau_camelot")),
                        List.of(id, o.price(), o.exclusive()));
            } else { // grimoire à un enchantement, ou pièce du pool à un, deux ou trois
                boolean book = o.label().equals("cyrorel.offer.grimoire");
                int k = o.stack().get(book ? DataComponents.STORED_ENCHANTMENTS : DataComponents.ENCHANTMENTS)
                        .entrySet().size();
                assertTrue(book ? k == 1 : cfg.enchantedGearPool.contains(id) && k >= 1 && k <= 3, id);
            }
        }
    }

    @Test
    void marketRates() {
        var copper = Items.COPPER_INGOT;
        double m = MarketRates.multiplier(42, copper);
        // The multiplier stays within 0.9 to 1.1.
        assertTrue(m >= 0.9 && m <= 1.1);
        assertEquals((int) Math.round(9 * m), MarketRates.unitPrice(42, copper)); // 3, bonus cuivre ×3
        assertEquals(10 * MarketRates.unitPrice(42, copper), MarketRates.stackPrice(42, new ItemStack(copper, 10)));
        // The trend is the multiplier's distance from 1, in rounded percent.
        assertEquals((int) Math.round((m - 1) * 100), MarketRates.trendPercent(42, copper));
        assertEquals(0, MarketRates.stackPrice(42, new ItemStack(Items.STICK, 5)));
        FerrailleurConfig.get().priceFluctuation = 0;
        // Without fluctuation an iron ingot sells at its base of 8 with a 0% trend.
        assertEquals(List.of(8, 0), List.of(MarketRates.unitPrice(42, Items.IRON_INGOT),
                MarketRates.trendPercent(42, Items.IRON_INGOT)));
    }

    @Test
    void payloadCodecsRoundTrip() {
        same(ShopStatePayload.STREAM_CODEC, new ShopStatePayload(draw(3), 42));
        same(BuyOfferPayload.STREAM_CODEC, new BuyOfferPayload(17));
        same(ExchangePayload.STREAM_CODEC, new ExchangePayload(false));
        same(SwitchTabPayload.STREAM_CODEC, new SwitchTabPayload(1));
        same(SellAllPayload.STREAM_CODEC, SellAllPayload.INSTANCE);
    }

    /**
     * Encodes into a fresh buffer and decodes from it; the check relies on the payload's equals,
     * such as a record's.
     */
    private static <T> void same(StreamCodec<RegistryFriendlyByteBuf, T> codec, T value) {
        var buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), server.registryAccess());
        codec.encode(buf, value);
        assertEquals(value, codec.decode(buf));
    }
}
