/*
 * Draws and drives a two-tab trading screen for the menu: a sell tab with a 3×3 deposit grid, a
 * running total and a per-item value breakdown, and a shop tab with a filtered, scrollable list of
 * offers that each have their own buy button. The screen changes no trade state itself. Every
 * trade action is sent to the server as a payload, and what is shown comes from the menu (tab,
 * offers, reputation, sell values) and from the local player's wallet. The local `filter` and
 * `scrollOffset` are shared by rendering, tooltips and buy clicks, which all map a visible row
 * through `filtered()` to an offer index. `refreshWidgets` runs on init, on every container tick
 * and after scrolling, so button visibility and enabled state follow the tab, the balance and the
 * coins the player holds.
 */
package com.cyrorel.client.screen;

import com.cyrorel.CyroRel;
import com.cyrorel.config.FerrailleurConfig;
import com.cyrorel.entity.FerrailleurEntity;
import com.cyrorel.menu.FerrailleurMenu;
import com.cyrorel.network.BuyOfferPayload;
import com.cyrorel.network.ExchangePayload;
import com.cyrorel.network.SellAllPayload;
import com.cyrorel.network.SwitchTabPayload;
import com.cyrorel.registry.ModItems;
import com.cyrorel.shop.MarketRates;
import com.cyrorel.shop.ShopOffer;
import com.cyrorel.shop.Wallet;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Écran du Registre du Ferrailleur : onglet de vente (comptoir 3×3 et détail des cours) et onglet
 * boutique (grand livre filtrable et défilant), avec la barre de réputation en tête.
 *
 * <p>Le fond est la texture {@code textures/gui/ferrailleur.png} ; le code n'en trace que la couche
 * dynamique.</p>
 */
public class FerrailleurScreen extends AbstractContainerScreen<FerrailleurMenu> {

    private static final ResourceLocation TEXTURE = CyroRel.id("textures/gui/ferrailleur.png");

    /**
     * Size of the background texture, drawn 1:1; it also becomes `imageWidth`/`imageHeight`, so
     * `leftPos`/`topPos` center this area.
     */
    private static final int GUI_WIDTH = 246;
    private static final int GUI_HEIGHT = 244;

    // --- Onglets du menu
    private static final int TAB_SELL = 0;
    private static final int TAB_SHOP = 1;

    /**
     * Shared top edge for the tab buttons and the filter button, which all sit on one row.
     */
    private static final int TAB_Y = 17;
    private static final int TAB_HEIGHT = 18;
    private static final int REP_BAR_X = 8;
    private static final int REP_BAR_Y = 37;
    /**
     * The bar leaves an 8 px margin on each side, so it is 230 px wide.
     */
    private static final int REP_BAR_WIDTH = GUI_WIDTH - 16;
    private static final int REP_BAR_HEIGHT = 3;

    // --- Grand livre (achats)
    private static final int SHOP_ROWS = 5;
    /**
     * Each shop row is 21 px; its background fill stops 1 px short, which leaves a separating line
     * between rows.
     */
    private static final int SHOP_ROW_HEIGHT = 21;
    private static final int SHOP_LIST_Y = 43;
    private static final int SHOP_ROW_X0 = 8;
    /**
     * Row backgrounds end at x 230, and the scrollbar starts at x 233 (SCROLL_X).
     */
    private static final int SHOP_ROW_X1 = GUI_WIDTH - 16;
    private static final int SHOP_ICON_X = SHOP_ROW_X0 + 4;
    private static final int SCROLL_X = GUI_WIDTH - 13;
    private static final int SCROLL_WIDTH = 6;
    /**
     * The scrollbar track is exactly as tall as the five rows, 105 px.
     */
    private static final int SCROLL_HEIGHT = SHOP_ROWS * SHOP_ROW_HEIGHT;

    // --- Comptoir (vente)
    private static final int SELL_GRID_X = 14;
    private static final int SELL_GRID_Y = 55;
    private static final int DETAIL_X = 78;
    /**
     * The breakdown column starts at x 78 on the sell tab and is vertically aligned with the top
     * of the shop list.
     */
    private static final int DETAIL_Y = SHOP_LIST_Y + 3;
    /**
     * At most six breakdown lines fit, even though the grid has nine slots.
     */
    private static final int DETAIL_LINES = 6;

    // --- Encre
    private static final int COLOR_INK = 0xFF4A2F1B;
    private static final int COLOR_GOLD = 0xFF7A5220;
    private static final int COLOR_PARCHMENT = 0xFFF0D8A8;
    /**
     * Translucent black used for row striping; halving it gives 0x11000000, a lighter stripe with
     * half the alpha.
     */
    private static final int COLOR_ROW_ODD = 0x22000000;
    private static final int COLOR_ROW_HOVER = 0x44FFE9A8;
    private static final int COLOR_ROW_EXCLUSIVE = 0x55FFD070;

    // --- Filtres du grand livre
    private static final int FILTER_ALL = 0;
    private static final int FILTER_HOUSE = 1;
    private static final int FILTER_CHINE = 2;
    private static final int FILTER_AFFORDABLE = 3;
    /**
     * Number of filter modes; `cycleFilter` wraps modulo this value.
     */
    private static final int FILTER_COUNT = 4;

    // --- Widgets
    private Button sellTabButton;
    private Button shopTabButton;
    private Button filterButton;
    private Button sellButton;
    private Button consolidateButton;
    private Button breakButton;
    /**
     * One buy button per visible row, fixed in place; the offer a button buys depends on
     * `scrollOffset` and `filter` at click time.
     */
    private final Button[] buyButtons = new Button[SHOP_ROWS];

    /**
     * Client-only view state, so it resets when the screen is reopened.
     */
    private int filter = FILTER_ALL;
    /**
     * Index into `filtered()` of the first visible row, clamped to [0, size − 5] by
     * `refreshWidgets` and by each scroll path.
     */
    private int scrollOffset;
    /**
     * Set by a click on the track and cleared on any mouse release, so a drag that starts
     * elsewhere never moves the list.
     */
    private boolean draggingScrollbar;

    public FerrailleurScreen(FerrailleurMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        this.imageWidth = GUI_WIDTH;
        this.imageHeight = GUI_HEIGHT;
        // Places the inventory label just above the first inventory well row, which starts at y
        // 163.
        this.inventoryLabelY = 152;
    }

    @Override
    protected void init() {
        // Must run first: it computes `leftPos` and `topPos`, and every button below is positioned
        // from them.
        super.init();

        // Ruban d'onglets
        sellTabButton = addRenderableWidget(Button.builder(
                Component.translatable("gui.cyrorel.tab.vendre"),
                b -> switchTab(TAB_SELL))
                .bounds(leftPos + 7, topPos + TAB_Y, 88, TAB_HEIGHT).build());
        // The shop tab button sits after the 88 px sell tab plus a 2 px gap, at x 97.
        shopTabButton = addRenderableWidget(Button.builder(
                Component.translatable("gui.cyrorel.tab.boutique"),
                b -> switchTab(TAB_SHOP))
                .bounds(leftPos + 97, topPos + TAB_Y, 76, TAB_HEIGHT).build());
        // The label comes from the current `filter`, so a rebuilt screen such as one after a
        // resize keeps showing the active mode.
        filterButton = addRenderableWidget(Button.builder(filterLabel(), b -> cycleFilter())
                .bounds(leftPos + 175, topPos + TAB_Y, 64, TAB_HEIGHT).build());

        // Boutons du comptoir
        sellButton = addRenderableWidget(Button.builder(
                Component.translatable("gui.cyrorel.bouton.vendre"),
                b -> PacketDistributor.sendToServer(SellAllPayload.INSTANCE))
                .bounds(leftPos + 13, topPos + 124, 118, 18).build());
        consolidateButton = addRenderableWidget(Button.builder(
                Component.translatable("gui.cyrorel.bouton.regrouper"),
                b -> PacketDistributor.sendToServer(new ExchangePayload(true)))
                .bounds(leftPos + 135, topPos + 124, 50, 18).build());
        breakButton = addRenderableWidget(Button.builder(
                Component.translatable("gui.cyrorel.bouton.casser"),
                b -> PacketDistributor.sendToServer(new ExchangePayload(false)))
                .bounds(leftPos + 189, topPos + 124, 48, 18).build());

        // Achat par ligne — placés à droite de la ligne, alignés sur le rang
        for (int row = 0; row < SHOP_ROWS; row++) {
            // Lambdas need an effectively final copy of the loop counter; each button captures its
            // view row, not an offer index.
            final int viewRow = row;
            buyButtons[row] = addRenderableWidget(Button.builder(
                    Component.translatable("gui.cyrorel.bouton.acheter"),
                    b -> buyRow(viewRow))
                    .bounds(leftPos + 172, topPos + SHOP_LIST_Y + 2 + row * SHOP_ROW_HEIGHT,
                            54, SHOP_ROW_HEIGHT - 4).build());
        }

        // Runs after every widget exists, because it writes to all of them; it sets the initial
        // visibility before the first frame.
        refreshWidgets();
    }

    // --- Navigation / grand livre ---

    private void switchTab(int tab) {
        // Changes the tab on the client at once so the next frame draws it, and the payload below
        // tells the server about the same change.
        menu.setTab(tab);
        // Resets the scroll position so that returning to the shop always starts at the first row.
        scrollOffset = 0;
        PacketDistributor.sendToServer(new SwitchTabPayload(tab));
        refreshWidgets();
    }

    private void cycleFilter() {
        // Cycles all → house → chine → affordable → all.
        filter = (filter + 1) % FILTER_COUNT;
        // The filtered list changes length, so the old offset could point past its end.
        scrollOffset = 0;
        filterButton.setMessage(filterLabel());
        refreshWidgets();
    }

    private Component filterLabel() {
        return Component.translatable(switch (filter) {
            case FILTER_HOUSE -> "gui.cyrorel.filtre.maison";
            case FILTER_CHINE -> "gui.cyrorel.filtre.chine";
            case FILTER_AFFORDABLE -> "gui.cyrorel.filtre.abordable";
            default -> "gui.cyrorel.filtre.tout";
        });
    }

    /** Indices des offres visibles : filtre par catégorie ; le filtre « abordable » ne retient que les
     *  lignes que le solde permet d'acheter maintenant. */
    private List<Integer> filtered() {
        // Returns positions in the menu's full offer list, not the offers themselves, so a
        // filtered row can still be sent to the server by its real index.
        List<ShopOffer> offers = menu.getOffers();
        // Without a player the balance counts as 0, so the affordable filter keeps only offers
        // priced 0 or less.
        int balance = (minecraft != null && minecraft.player != null)
                ? Wallet.balance(minecraft.player) : 0;
        List<Integer> indices = new ArrayList<>(offers.size());
        for (int i = 0; i < offers.size(); i++) {
            ShopOffer offer = offers.get(i);
            boolean keep = switch (filter) {
                // House offers are the permanent ones, and chine offers are all the rest, so these
                // two filters split the list between them.
                case FILTER_HOUSE -> offer.permanent();
                case FILTER_CHINE -> !offer.permanent();
                case FILTER_AFFORDABLE -> balance >= offer.price();
                default -> true;
            };
            if (keep) indices.add(i);
        }
        return indices;
    }

    private void buyRow(int viewRow) {
        // The list is recomputed at click time so the row maps through the same filter and offset
        // that the last frame drew.
        List<Integer> indices = filtered();
        int index = scrollOffset + viewRow;
        // Guards against the offer list shrinking between the draw and the click, in which case
        // the click is ignored.
        if (index >= 0 && index < indices.size()) {
            // Sends the unfiltered offer index; the server decides whether the purchase succeeds.
            PacketDistributor.sendToServer(new BuyOfferPayload(indices.get(index)));
        }
    }

    @Override
    protected void containerTick() {
        // Runs every tick so button states follow balance and inventory changes made by server
        // updates.
        super.containerTick();
        refreshWidgets();
    }

    /** Visibilité et état actif des widgets selon l'onglet, le solde et la monnaie du joueur. */
    private void refreshWidgets() {
        // Each tab button is disabled while its own tab is open, so only the other tab's button
        // can be clicked.
        boolean selling = menu.getTab() == TAB_SELL;
        sellTabButton.active = !selling;
        shopTabButton.active = selling;
        filterButton.visible = !selling;
        sellButton.visible = selling;
        // Selling is possible only when the deposited items are worth something.
        sellButton.active = menu.sellTotal() > 0;
        consolidateButton.visible = selling;
        breakButton.visible = selling;

        // With no player, balance stays 0 and the consolidate and break buttons keep their last
        // active state.
        int balance = 0;
        if (minecraft != null && minecraft.player != null) {
            balance = Wallet.balance(minecraft.player);
            int billet = FerrailleurConfig.get().billetValue;
            // Consolidation is enabled when there are at least `billetValue` credits, or at least
            // max(2, liasseValue / billetValue) billets; for example, with values of 100 and 1000
            // that is 10 billets.
            consolidateButton.active = Wallet.countItem(minecraft.player, ModItems.CREDIT_FERRAILLE.get()) >= billet
                    || Wallet.countItem(minecraft.player, ModItems.BILLET_FERRAILLE.get()) >= Math.max(2, Wallet.liasseValue() / billet);
            // Breaking needs at least one billet or one liasse to split.
            breakButton.active = Wallet.countItem(minecraft.player, ModItems.BILLET_FERRAILLE.get()) > 0
                    || Wallet.countItem(minecraft.player, ModItems.LIASSE_FERRAILLE.get()) > 0;
        }

        // Boutons d'achat : un par ligne visible, actif si le solde suffit.
        List<ShopOffer> offers = menu.getOffers();
        List<Integer> indices = filtered();
        // Clamps the offset to the current list: with 12 filtered offers the highest offset is 12
        // − 5 = 7, and with 3 offers it is 0.
        scrollOffset = Math.max(0, Math.min(scrollOffset, Math.max(0, indices.size() - SHOP_ROWS)));
        for (int row = 0; row < SHOP_ROWS; row++) {
            int index = scrollOffset + row;
            // A row shows its button only on the shop tab, and only when an offer falls on that
            // row.
            boolean shown = !selling && index < indices.size();
            buyButtons[row].visible = shown;
            // The `shown &&` short-circuit matters: it skips `indices.get(index)` for rows past
            // the end of the list, which would otherwise throw.
            buyButtons[row].active = shown && balance >= offers.get(indices.get(index)).price();
        }
    }

    // --- Rendu ---

    @Override
    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        // Fond peint du registre, dessiné à l'échelle 1:1.
        graphics.blit(TEXTURE, leftPos, topPos, 0, 0, GUI_WIDTH, GUI_HEIGHT);

        // Couches dynamiques posées sur la texture.
        renderReputationBar(graphics);

        // Cases de l'inventaire du joueur.
        renderInventoryWells(graphics);
        // The sell grid wells are drawn only on the sell tab; the shop tab uses the same area for
        // the list and its scrollbar.
        if (menu.getTab() == TAB_SELL) {
            // Grille 3×3 du comptoir.
            for (int row = 0; row < 3; row++) {
                for (int col = 0; col < 3; col++) {
                    // Wells are 18 px apart, matching the usual 16 px item slot plus its frame.
                    drawWell(graphics, leftPos + SELL_GRID_X + col * 18, topPos + SELL_GRID_Y + row * 18);
                }
            }
        } else {
            renderShopRows(graphics, mouseX, mouseY);
            renderScrollbar(graphics);
        }
    }

    /** Cases de l'inventaire principal (3 rangées) et de la barre rapide. */
    private void renderInventoryWells(GuiGraphics graphics) {
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Three main inventory rows from y 163, followed by a hotbar at y 221, which
                // leaves a 4 px gap below the third row (163 + 54).
                drawWell(graphics, leftPos + 43 + col * 18, topPos + 163 + row * 18);
            }
        }
        for (int col = 0; col < 9; col++) drawWell(graphics, leftPos + 43 + col * 18, topPos + 221);
    }

    /** Cadre creusé autour d'un slot. */
    private static void drawWell(GuiGraphics graphics, int slotX, int slotY) {
        // The fills overlap in order: a light square reaching +17, then a dark one reaching only
        // +16, then the inner face. The result is dark top and left edges and a light right and
        // bottom edge, so the slot looks sunken.
        graphics.fill(slotX - 1, slotY - 1, slotX + 17, slotY + 17, 0xFF9C7A4E);   // bordure claire
        graphics.fill(slotX - 1, slotY - 1, slotX + 16, slotY + 16, 0xFF3A2618);   // ombre
        graphics.fill(slotX, slotY, slotX + 16, slotY + 16, 0xFF6B4A2F);           // fond
    }

    /** Barre de réputation : remplissage (doré au-delà du seuil d'exclusivité) et repère du seuil. */
    private void renderReputationBar(GuiGraphics graphics) {
        FerrailleurConfig.Data config = FerrailleurConfig.get();
        int reputation = menu.getReputation();
        // Progress is reputation over the max-discount reputation, capped at 1; for example, 50 of
        // 200 gives 0.25, or 57 px of the 230 px bar. The `max(1, …)` keeps a zero setting from
        // dividing by zero.
        double progress = Math.min(1.0D, reputation / (double) Math.max(1, config.reputationForMaxDiscount));
        int x0 = leftPos + REP_BAR_X;
        int y0 = topPos + REP_BAR_Y;
        graphics.fill(x0, y0, x0 + REP_BAR_WIDTH, y0 + REP_BAR_HEIGHT, 0xFF3A2618);
        // The fill turns bright gold once reputation reaches the exclusive threshold, and stays
        // brown below it.
        graphics.fill(x0, y0, x0 + (int) (REP_BAR_WIDTH * progress), y0 + REP_BAR_HEIGHT,
                reputation >= config.reputationExclusiveThreshold ? 0xFFFFC94A : 0xFFB0793A);
        // The threshold marker uses the same scale, so a threshold of 100 with a max of 200 puts
        // the marker at x 115; it is capped at the bar's end.
        int seuil = (int) (REP_BAR_WIDTH * Math.min(1.0D, config.reputationExclusiveThreshold / (double) Math.max(1, config.reputationForMaxDiscount)));
        graphics.fill(x0 + seuil, y0 - 1, x0 + seuil + 1, y0 + REP_BAR_HEIGHT + 1, 0xFFFFF4C8);
    }

    /** Grand livre : lignes de 21 px, fond alterné (doré pour les exclusivités), article, nom,
     *  libellé et prix. */
    private void renderShopRows(GuiGraphics graphics, int mouseX, int mouseY) {
        List<ShopOffer> offers = menu.getOffers();
        List<Integer> indices = filtered();
        int balance = (minecraft != null && minecraft.player != null)
                ? Wallet.balance(minecraft.player) : 0;

        // With nothing to show, a centered message is drawn instead of rows.
        if (indices.isEmpty()) {
            Component empty = Component.translatable("gui.cyrorel.info.vide");
            graphics.drawString(font, empty,
                    leftPos + (GUI_WIDTH - font.width(empty)) / 2, topPos + SHOP_LIST_Y + 40, COLOR_INK, false);
            return;
        }

        for (int row = 0; row < SHOP_ROWS; row++) {
            int index = scrollOffset + row;
            // Stops at the end of the filtered list, so the last page may show fewer than five
            // rows.
            if (index >= indices.size()) break;

            ShopOffer offer = offers.get(indices.get(index));
            int rowY = topPos + SHOP_LIST_Y + row * SHOP_ROW_HEIGHT;
            boolean hovered = isOverRow(mouseX, mouseY, row);
            // Exclusive offers always use the gold fill; the others alternate stripes by their
            // position in the filtered list, so the stripes stay put while scrolling.
            int fill = offer.exclusive() ? COLOR_ROW_EXCLUSIVE
                    : (index % 2 == 0) ? COLOR_ROW_ODD : COLOR_ROW_ODD / 2;
            graphics.fill(leftPos + SHOP_ROW_X0, rowY, leftPos + SHOP_ROW_X1, rowY + SHOP_ROW_HEIGHT - 1, fill);
            if (hovered) {
                // The hover tint is drawn over the base fill rather than replacing it.
                graphics.fill(leftPos + SHOP_ROW_X0, rowY, leftPos + SHOP_ROW_X1, rowY + SHOP_ROW_HEIGHT - 1, COLOR_ROW_HOVER);
            }

            ItemStack stack = offer.stack();
            graphics.renderItem(stack, leftPos + SHOP_ICON_X, rowY + 2);
            graphics.renderItemDecorations(font, stack, leftPos + SHOP_ICON_X, rowY + 2);

            int textX = leftPos + SHOP_ICON_X + 18 + 4;
            // The name is cut to 128 px so it cannot run into the price or the buy button.
            String name = font.plainSubstrByWidth(stack.getHoverName().getString(), 128);
            graphics.drawString(font, name, textX, rowY + 1, COLOR_PARCHMENT, false);

            Component label = Component.translatable(offer.label());
            graphics.drawString(font, label, textX, rowY + 11, 0xFFB59A6A, false);

            Component price = Component.translatable("gui.cyrorel.prix", offer.price());
            // The price turns red when the current balance is below it, matching the buy button's
            // disabled state.
            int priceColor = (balance >= offer.price()) ? 0xFFFFD760 : 0xFFD86B5A;
            // The price is right-aligned to x 168, the same edge where the hover area stops and
            // just left of the buy buttons at x 172.
            graphics.drawString(font, price, leftPos + 168 - font.width(price),
                    rowY + 11, priceColor, false);
        }
    }

    /** Barre de défilement à l'échelle des lignes visibles. */
    private void renderScrollbar(GuiGraphics graphics) {
        int size = filtered().size();
        int sbX = leftPos + SCROLL_X;
        int sbY = topPos + SHOP_LIST_Y;
        graphics.fill(sbX, sbY, sbX + SCROLL_WIDTH, sbY + SCROLL_HEIGHT, 0xFF3A2618);
        // When everything fits on one page, the whole track is filled with the lighter color and
        // no thumb is drawn.
        if (size <= SHOP_ROWS) {
            graphics.fill(sbX, sbY, sbX + SCROLL_WIDTH, sbY + SCROLL_HEIGHT, 0xFF6B4A2F);
            return;
        }
        // The thumb height is in proportion to the visible share of rows, with at least 12 px; for
        // 12 offers that is 105 × 5 / 12 = 43 px.
        int thumb = Math.max(12, SCROLL_HEIGHT * SHOP_ROWS / size);
        int travel = SCROLL_HEIGHT - thumb;
        // The thumb moves over the remaining track: with 12 offers, a travel of 62 px and offset
        // 3, it sits 62 × 3 / 7 = 26 px down.
        int thumbY = sbY + travel * scrollOffset / Math.max(1, size - SHOP_ROWS);
        graphics.fill(sbX, thumbY, sbX + SCROLL_WIDTH, thumbY + thumb, 0xFFC79A5B);
        graphics.fill(sbX + 1, thumbY + 1, sbX + SCROLL_WIDTH - 1, thumbY + thumb - 1, 0xFFE8C288);
    }

    @Override
    protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {
        // En-tête du livre
        graphics.drawString(font, title, 8, 6, COLOR_INK, false);
        // Intitulé de l'inventaire, aligné sur la grille 9 colonnes
        graphics.drawString(font, playerInventoryTitle, 43, inventoryLabelY, COLOR_INK, false);

        // Solde en tête de page, à droite
        int balance = (minecraft != null && minecraft.player != null)
                ? Wallet.balance(minecraft.player) : 0;
        // Coordinates here are relative to the screen origin, since labels are drawn in a pose
        // already shifted by `leftPos`/`topPos`.
        Component balanceText = Component.translatable("gui.cyrorel.info.solde", balance);
        // The balance text is right-aligned to 8 px from the right edge of the panel.
        graphics.drawString(font, balanceText, GUI_WIDTH - 8 - font.width(balanceText), 6, COLOR_GOLD, false);

        if (menu.getTab() == TAB_SELL) {
            renderSellPanel(graphics);
        }
    }

    /** Comptoir : intitulé du dépôt, total, détail par article (valeur et tendance, ou refus)
     *  et note du bas. */
    private void renderSellPanel(GuiGraphics graphics) {
        graphics.drawString(font, Component.translatable("gui.cyrorel.info.depose"),
                SELL_GRID_X - 1, SELL_GRID_Y - 10, COLOR_INK, false);

        int total = menu.sellTotal();
        Component totalLabel = Component.translatable("gui.cyrorel.info.total");
        // Shares y 112 with the bottom note, which is drawn in the right-hand column starting at x
        // 78.
        graphics.drawString(font, totalLabel, SELL_GRID_X - 1, 112, COLOR_INK, false);
        graphics.drawString(font, Component.translatable("gui.cyrorel.prix", total)
                .withStyle(ChatFormatting.BOLD), SELL_GRID_X + 40, 112, COLOR_GOLD, false);

        graphics.drawString(font, Component.translatable("gui.cyrorel.info.detail"),
                DETAIL_X, DETAIL_Y - 1, COLOR_INK, false);
        // The market seed is read once per frame and passed to each trend lookup.
        long seed = menu.marketSeed();
        int lines = 0;
        int rows = 0;
        // Filled slots are listed in slot order; once six lines are drawn, any later filled slots
        // are left out of the list.
        for (int slot = 0; slot < 9 && lines < DETAIL_LINES; slot++) {
            ItemStack stack = menu.getSellContainer().getItem(slot);
            if (stack.isEmpty()) continue;
            rows++;
            int lineY = DETAIL_Y + lines * 11;
            // A value of 0 or less marks the item as refused: the line turns dark red and shows a
            // refusal tag instead of a value.
            int value = menu.slotValue(slot);
            String name = stack.getCount() + "× " + font.plainSubstrByWidth(
                    stack.getHoverName().getString(), 92);
            graphics.drawString(font, name, DETAIL_X, lineY, value > 0 ? COLOR_INK : 0xFF8B2500, false);
            if (value > 0) {
                // Valeur alignée à droite, suivie de la flèche de tendance du cours.
                Component amount = Component.literal(String.valueOf(value));
                // The value is right-aligned to x 228, leaving room for the trend arrow drawn at x
                // 230.
                graphics.drawString(font, amount, 228 - font.width(amount), lineY, COLOR_GOLD, false);
                int trend = MarketRates.trendPercent(seed, stack.getItem());
                graphics.drawString(font, trendArrow(trend), 230, lineY, trendColor(trend), false);
            } else {
                graphics.drawString(font, Component.translatable("gui.cyrorel.info.refuse_court"),
                        DETAIL_X + 110, lineY, 0xFF8B2500, false);
            }
            lines++;
        }
        // The empty-counter message appears only when all nine slots are empty.
        if (rows == 0) {
            graphics.drawString(font, Component.translatable("gui.cyrorel.info.comptoir_vide"),
                    DETAIL_X, DETAIL_Y, 0xFF8A6B4A, false);
        }

        // Note du bas : refus, bonus diklo ou cours du marché
        Component note;
        int noteColor;
        // A refusal note takes precedence over the diklo bonus, which takes precedence over the
        // default market note.
        if (menu.hasWorthlessItems()) {
            note = Component.translatable("gui.cyrorel.info.refuse");
            noteColor = 0xFF8B2500;
        } else if (menu.hasDiklo()) {
            note = Component.translatable("gui.cyrorel.info.diklo",
                    (int) Math.round((FerrailleurConfig.get().dikloSellBonus - 1.0D) * 100));
            noteColor = 0xFF2E5B1E;
        } else {
            note = Component.translatable("gui.cyrorel.info.cours");
            noteColor = 0xFF2E5B1E;
        }
        graphics.drawString(font, note, DETAIL_X, 112, noteColor, false);
    }

    /** Flèche de tendance : hausse au-delà de 2 %, baisse en deçà de -2 %, « = » entre les deux. */
    private static Component trendArrow(int percent) {
        // A change of exactly ±2 % still counts as flat and shows "=".
        if (percent > 2) return Component.literal("▲");
        if (percent < -2) return Component.literal("▼");
        return Component.literal("=");
    }

    /** Vert en hausse, rouge en baisse, doré sinon. */
    private static int trendColor(int percent) {
        // Uses the same ±2 % limits as `trendArrow`, so each arrow always has its matching color.
        if (percent > 2) return 0xFF2E7D32;
        if (percent < -2) return 0xFFB3261E;
        return COLOR_GOLD;
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        // Runs after the base render so these tooltips are drawn above the slots, widgets and
        // labels.
        renderCustomTooltips(graphics, mouseX, mouseY);
    }

    /** Infobulles de la barre de réputation et des lignes de la boutique. */
    private void renderCustomTooltips(GuiGraphics graphics, int mouseX, int mouseY) {
        if (isOverReputationBar(mouseX, mouseY)) {
            int reputation = menu.getReputation();
            // The discount is read back through the entity's pricing rule on a base price of 100,
            // so the result is a percentage; for example, if a price of 100 comes out as 85, the
            // discount is 15.
            int discount = 100 - FerrailleurEntity.applyDiscount(100, reputation);
            graphics.renderComponentTooltip(font, List.of(
                    Component.translatable("gui.cyrorel.info.reputation", reputation)
                            .withStyle(ChatFormatting.GOLD),
                    Component.translatable("gui.cyrorel.info.remise", discount)
                            .withStyle(ChatFormatting.GRAY),
                    Component.translatable("gui.cyrorel.info.seuil",
                                    FerrailleurConfig.get().reputationExclusiveThreshold)
                            .withStyle(ChatFormatting.DARK_GRAY)), mouseX, mouseY);
            // Only one tooltip is drawn per frame, and the reputation bar wins over the shop rows.
            return;
        }

        if (menu.getTab() != TAB_SHOP) return;

        List<ShopOffer> offers = menu.getOffers();
        List<Integer> indices = filtered();
        for (int row = 0; row < SHOP_ROWS; row++) {
            int index = scrollOffset + row;
            if (index >= indices.size()) break;
            if (isOverRow(mouseX, mouseY, row)) {
                // Shows the offered item's own tooltip for the hovered row.
                graphics.renderTooltip(font, offers.get(indices.get(index)).stack(), mouseX, mouseY);
                return;
            }
        }
    }

    private boolean isOverRow(int mouseX, int mouseY, int row) {
        int rowY = topPos + SHOP_LIST_Y + row * SHOP_ROW_HEIGHT;
        // The hover area stops at x 168, so pointing at a buy button neither tints the row nor
        // shows the item tooltip.
        return mouseX >= leftPos + SHOP_ROW_X0 && mouseX < leftPos + 168
                && mouseY >= rowY && mouseY < rowY + SHOP_ROW_HEIGHT - 1;
    }

    private boolean isOverReputationBar(int mouseX, int mouseY) {
        // The hit area is 2 px taller than the 3 px bar on each side, so the thin bar is easier to
        // point at.
        return mouseX >= leftPos + REP_BAR_X && mouseX < leftPos + REP_BAR_X + REP_BAR_WIDTH
                && mouseY >= topPos + REP_BAR_Y - 2 && mouseY < topPos + REP_BAR_Y + REP_BAR_HEIGHT + 2;
    }

    private int maxScroll() {
        // The highest valid offset; it is 0 whenever the filtered list has five offers or fewer.
        return Math.max(0, filtered().size() - SHOP_ROWS);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        if (menu.getTab() == TAB_SHOP) {
            // Each wheel notch moves one row, whatever its magnitude; scrolling up (positive
            // scrollY) lowers the offset, and the result is clamped to [0, maxScroll].
            scrollOffset = Math.max(0, Math.min(maxScroll(),
                    scrollOffset - (int) Math.signum(scrollY)));
            // Updates which buy buttons are visible and active for the new offset before the next
            // frame.
            refreshWidgets(); // les lignes sont dessinées : on re-masque les boutons des lignes sorties du cadre
            return true;
        }
        // On the sell tab, scrolling falls through to the default handling.
        return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
    }

    // --- Barre de défilement : clic direct + glisser ---

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // A click anywhere on the track jumps the list to that point and starts a drag; other
        // clicks go on to the slots and widgets.
        if (menu.getTab() == TAB_SHOP && isOverScrollbar(mouseX, mouseY)) {
            draggingScrollbar = true;
            // Applies the jump at once, so a single click without dragging still scrolls.
            dragScrollbarTo(mouseY);
            return true;
        }
        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (draggingScrollbar) {
            dragScrollbarTo(mouseY);
            return true;
        }
        return super.mouseDragged(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        // Cleared for any button and any position, so a drag always ends on release.
        draggingScrollbar = false;
        return super.mouseReleased(mouseX, mouseY, button);
    }

    private boolean isOverScrollbar(double mouseX, double mouseY) {
        return mouseX >= leftPos + SCROLL_X && mouseX < leftPos + SCROLL_X + SCROLL_WIDTH
                && mouseY >= topPos + SHOP_LIST_Y && mouseY < topPos + SHOP_LIST_Y + SCROLL_HEIGHT;
    }

    private void dragScrollbarTo(double mouseY) {
        int max = maxScroll();
        // With nothing to scroll, the offset is pinned to 0.
        if (max == 0) {
            scrollOffset = 0;
            return;
        }
        // This is the fraction of the track above the pointer, taken from the track's top rather
        // than the thumb's, and may fall outside 0..1 when dragging past the ends.
        double ratio = (mouseY - (topPos + SHOP_LIST_Y)) / SCROLL_HEIGHT;
        // Maps that fraction onto the offsets and rounds to the nearest one, then clamps it; with
        // a maximum of 7, a pointer halfway down gives round(3.5) = 4.
        scrollOffset = Math.max(0, Math.min(max, (int) Math.round(ratio * max)));
        refreshWidgets();
    }
}
