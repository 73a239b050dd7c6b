/*
 * Builds the trade menu: a nine-slot sale counter followed by the player's 36 inventory slots. On
 * the server it carries out sales, purchases and coin exchange against the FerrailleurEntity it
 * was opened on. Counter values come from MarketRates using the merchant's market seed, scaled by
 * the diklo multiplier. Each sale or purchase pays or charges through Wallet, adds reputation,
 * makes the merchant speak, and sends the refreshed visible offers through ModNetwork; the client
 * stores them with applyShopState. Closing the menu hands back whatever is left on the counter.
 */
package com.cyrorel.menu;

import com.cyrorel.config.FerrailleurConfig;
import com.cyrorel.entity.Dialogue;
import com.cyrorel.entity.FerrailleurEntity;
import com.cyrorel.event.ModAdvancements;
import com.cyrorel.item.DikloItem;
import com.cyrorel.network.ModNetwork;
import com.cyrorel.registry.ModAttachments;
import com.cyrorel.registry.ModItems;
import com.cyrorel.registry.ModMenus;
import com.cyrorel.registry.ModSounds;
import com.cyrorel.shop.MarketRates;
import com.cyrorel.shop.ShopOffer;
import com.cyrorel.shop.Wallet;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Menu du Registre du Ferrailleur : le comptoir de vente 3×3 (visible dans l'onglet de vente),
 * puis l'inventaire du joueur. Côté serveur, il mène les ventes, les achats et le change ;
 * côté client, il garde les offres et la réputation reçues du serveur.
 */
public class FerrailleurMenu extends AbstractContainerMenu {

    public static final int TAB_SELL = 0;
    public static final int TAB_SHOP = 1;
    /**
     * The counter occupies menu slots 0 to 8. quickMoveStack relies on these coming before the
     * inventory slots.
     */
    private static final int COUNTER_SLOTS = 9;

    private final FerrailleurEntity ferrailleur;
    private final Player player;
    /**
     * Belongs to this menu alone: its items exist nowhere else until they are sold or handed back
     * in removed.
     */
    private final SimpleContainer sellContainer = new SimpleContainer(COUNTER_SLOTS);
    /**
     * Filled only by applyShopState. doBuy never reads it and recomputes the visible list instead.
     */
    private List<ShopOffer> offers = List.of();
    private int reputation;
    private int tab = TAB_SELL;

    /** Côté client : le Ferrailleur est retrouvé par l'identifiant que le serveur a écrit. */
    public FerrailleurMenu(int containerId, Inventory inventory, RegistryFriendlyByteBuf data) {
        // Looks up the entity id the server wrote. If no entity with that id is loaded, the menu
        // holds null and stillValid returns false.
        this(containerId, inventory, (FerrailleurEntity) inventory.player.level().getEntity(data.readVarInt()));
    }

    public FerrailleurMenu(int containerId, Inventory inventory, FerrailleurEntity ferrailleur) {
        super(ModMenus.FERRAILLEUR.get(), containerId);
        this.ferrailleur = ferrailleur;
        this.player = inventory.player;
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                // Slot col + row*3 sits at x = 14 + col*18, y = 55 + row*18. For example, centre
                // slot 4 is at (32, 73).
                addSlot(new Slot(sellContainer, col + row * 3, 14 + col * 18, 55 + row * 18) {
                    @Override
                    public boolean isActive() {
                        return tab == TAB_SELL;
                    }
                });
            }
        }
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Main inventory indices 9 to 35 in three rows of nine; the hotbar, indices 0 to
                // 8, follows at y 221.
                addSlot(new Slot(inventory, col + row * 9 + 9, 43 + col * 18, 163 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            addSlot(new Slot(inventory, col, 43 + col * 18, 221));
        }
    }

    // -- Onglet, offres, réputation ---------------------------------------

    public int getTab() {
        return tab;
    }

    public void setTab(int tab) {
        // Any value other than TAB_SHOP, such as 7, becomes TAB_SELL.
        this.tab = tab == TAB_SHOP ? TAB_SHOP : TAB_SELL;
    }

    /** Offres visibles reçues du serveur (client). */
    public List<ShopOffer> getOffers() {
        return offers;
    }

    public int getReputation() {
        return reputation;
    }

    public void applyShopState(List<ShopOffer> offers, int reputation) {
        // Keeps an unmodifiable copy, so later changes to the caller's list do not show here.
        this.offers = List.copyOf(offers);
        this.reputation = reputation;
    }

    public long marketSeed() {
        return ferrailleur.getSyncedMarketSeed();
    }

    // -- Comptoir ----------------------------------------------------------

    public SimpleContainer getSellContainer() {
        return sellContainer;
    }

    /** Valeur de la case du comptoir au cours du jour, bonus du diklo compris (0 = refusé). */
    public int slotValue(int slot) {
        int price = MarketRates.stackPrice(marketSeed(), sellContainer.getItem(slot));
        // Rounds the scaled price. For example, a price of 10 with a multiplier of 1.25 gives
        // 12.5, which rounds to 13. A refused stack stays 0 whatever the multiplier.
        return (int) Math.round(price * DikloItem.sellMultiplier(player));
    }

    public int sellTotal() {
        int total = 0;
        for (int slot = 0; slot < COUNTER_SLOTS; slot++) {
            total += slotValue(slot);
        }
        return total;
    }

    public boolean hasWorthlessItems() {
        for (int slot = 0; slot < COUNTER_SLOTS; slot++) {
            if (!sellContainer.getItem(slot).isEmpty() && slotValue(slot) <= 0) return true;
        }
        return false;
    }

    public boolean hasDiklo() {
        return DikloItem.isWornBy(player);
    }

    // -- Transactions (serveur) --------------------------------------------

    /** Vend ce qui a une valeur, laisse le reste sur le comptoir, paie en grosses coupures. */
    public void doSell(ServerPlayer player) {
        int total = sellTotal();
        // With nothing of value, the merchant refuses aloud only if unsellable items lie on the
        // counter. An empty counter returns silently.
        if (total <= 0) {
            if (hasWorthlessItems()) {
                ferrailleur.say(Dialogue.pick(Dialogue.WORTHLESS, ferrailleur.getRandom()), true);
                ferrailleur.playSound(ModSounds.FERRAILLEUR_REFUSE.get(), 1.0F, 1.0F);
            }
            return;
        }
        boolean copper = false;
        for (int slot = 0; slot < COUNTER_SLOTS; slot++) {
            // Removes only stacks with a value. Worthless ones stay and go back to the player when
            // the menu closes.
            if (slotValue(slot) <= 0) continue;
            copper |= FerrailleurConfig.isCopper(sellContainer.getItem(slot).getItem());
            sellContainer.setItem(slot, ItemStack.EMPTY);
        }
        // Pays the total computed before the slots were cleared; summing now would give 0.
        Wallet.give(player, total);
        ModAttachments.addReputation(player, FerrailleurConfig.get().reputationPerTrade);
        ferrailleur.say(Dialogue.pick(copper ? Dialogue.SOLD_COPPER : Dialogue.SOLD, ferrailleur.getRandom()), true);
        ferrailleur.playSound(ModSounds.COIN_JINGLE.get(), 1.0F, 1.0F);
        ModAdvancements.grant(player, "premiere_vente");
        if (copper) {
            ModAdvancements.grant(player, "vendeur_de_cuivre");
        }
        // Resends the offers so the client's list and reputation reflect the trade.
        ModNetwork.sendShopState(player, ferrailleur, ferrailleur.visibleOffers(player));
    }

    /** Achète l'offre {@code index} de la liste visible du joueur, au prix affiché. */
    public void doBuy(ServerPlayer player, int index) {
        List<ShopOffer> visible = ferrailleur.visibleOffers(player);
        if (index < 0 || index >= visible.size()) return;
        ShopOffer offer = visible.get(index);
        // Resolved before charging. For example, with stock [A, X exclusive, B] and a player below
        // the reputation threshold, visible index 1 maps to B at stock index 2.
        int stockIndex = stockIndex(player, index);
        if (!Wallet.charge(player, offer.price())) {
            ferrailleur.say(Dialogue.pick(Dialogue.BROKE, ferrailleur.getRandom()), true);
            ferrailleur.playSound(ModSounds.FERRAILLEUR_REFUSE.get(), 1.0F, 1.0F);
            return;
        }
        ItemStack bought = offer.stack().copy();
        // Whatever does not fit in the inventory is dropped at the player.
        if (!player.getInventory().add(bought)) {
            player.drop(bought, false);
        }
        // Permanent offers stay; any other offer is taken from stock by its stock index.
        if (!offer.permanent()) {
            ferrailleur.consumeOffer(stockIndex);
        }
        ModAttachments.addReputation(player, FerrailleurConfig.get().reputationPerTrade);
        ferrailleur.say(Dialogue.pick(Dialogue.BOUGHT, ferrailleur.getRandom()), true);
        ferrailleur.playSound(ModSounds.FERRAILLEUR_DEAL.get(), 1.0F, 1.0F);
        ModAdvancements.grant(player, "premier_achat");
        if (offer.stack().is(ModItems.ROUE_CHAKRA.get())) {
            ModAdvancements.grant(player, "roue_chakra");
        } else if (offer.stack().is(ModItems.ANNEAU_CAMELOT.get())) {
            ModAdvancements.grant(player, "anneau_du_camelot");
        }
        ModNetwork.sendShopState(player, ferrailleur, ferrailleur.visibleOffers(player));
    }

    /** Indice dans le stock de la {@code visibleIndex}-ième offre visible (mêmes exclusions que la vue). */
    private int stockIndex(Player player, int visibleIndex) {
        // Counts only the offers this player may see: the non-exclusive ones, or all of them once
        // reputation reaches the threshold. The loop returns the position of the visibleIndex-th
        // match, or -1 if there is none.
        boolean loyal = ModAttachments.getReputation(player) >= FerrailleurConfig.get().reputationExclusiveThreshold;
        List<ShopOffer> stock = ferrailleur.getOffers();
        int seen = -1;
        for (int i = 0; i < stock.size(); i++) {
            if ((loyal || !stock.get(i).exclusive()) && ++seen == visibleIndex) return i;
        }
        return -1;
    }

    /** Regroupe (crédits → billets → liasses) ou casse (l'inverse). */
    public void doExchange(ServerPlayer player, boolean consolidate) {
        int changed = consolidate ? Wallet.consolidate(player) : Wallet.breakDown(player);
        // Plays the sound only when Wallet reports at least one change.
        if (changed > 0) {
            ferrailleur.playSound(ModSounds.COIN_JINGLE.get(), 0.8F, 1.2F);
        }
    }

    // -- Cases -------------------------------------------------------------

    /** Maj-clic : du comptoir vers l'inventaire, ou de l'inventaire vers le comptoir (onglet de vente). */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem()) return ItemStack.EMPTY;
        ItemStack stack = slot.getItem();
        ItemStack original = stack.copy();
        // From the counter, items go to the inventory, filling from its last slot backward. From
        // the inventory, they go to the counter only on the sale tab.
        boolean moved = index < COUNTER_SLOTS
                ? moveItemStackTo(stack, COUNTER_SLOTS, slots.size(), true)
                : tab == TAB_SELL && moveItemStackTo(stack, 0, COUNTER_SLOTS, false);
        // Returning EMPTY stops the caller from repeating the move.
        if (!moved) return ItemStack.EMPTY;
        slot.set(stack.isEmpty() ? ItemStack.EMPTY : stack);
        return original;
    }

    @Override
    public boolean stillValid(Player player) {
        // 64 is a squared distance, so the merchant must be alive and within 8 blocks.
        return ferrailleur != null && ferrailleur.isAlive() && player.distanceToSqr(ferrailleur) <= 64.0;
    }

    /** À la fermeture, ce qui reste sur le comptoir revient au joueur. */
    @Override
    public void removed(Player player) {
        super.removed(player);
        if (!player.level().isClientSide) {
            // Only on the server, clearContainer gives each counter stack back to the player,
            // dropping what does not fit.
            clearContainer(player, sellContainer);
        }
    }
}
