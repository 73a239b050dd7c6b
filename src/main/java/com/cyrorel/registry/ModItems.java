/*
 * Registers the mod's items under the "cyrorel" namespace through one NeoForge deferred item
 * register. Each static field pairs a registry name with a factory and Item.Properties, such as
 * stack size, rarity, durability, fire resistance, iron pickaxe attributes for the hammer or a
 * helmet durability for the diklo; the carriole is a block item bound to ModBlocks.CARRIOLE. The
 * fields are handles whose items exist only after register(bus) has hooked ITEMS to the bus and
 * registration has fired. catalogue() gives a display order for sixteen of the nineteen entries,
 * leaving out the three currency items.
 */
package com.cyrorel.registry;

import com.cyrorel.item.AimantFerrailleItem;
import com.cyrorel.item.AnneauCamelotItem;
import com.cyrorel.item.BilletFerrailleItem;
import com.cyrorel.item.BoussoleChineurItem;
import com.cyrorel.item.CafetiereItem;
import com.cyrorel.item.CreditFerrailleItem;
import com.cyrorel.item.DikloItem;
import com.cyrorel.item.FerAChevalItem;
import com.cyrorel.item.LiasseFerrailleItem;
import com.cyrorel.item.LoupeMarchandItem;
import com.cyrorel.item.MarteauKalderashItem;
import com.cyrorel.item.MedaillonItem;
import com.cyrorel.item.OeufFerrailleurItem;
import com.cyrorel.item.PatrinItem;
import com.cyrorel.item.RoueChakraItem;
import com.cyrorel.item.SacAFerrailleItem;
import com.cyrorel.item.ViolonItem;

import java.util.List;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.Tiers;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModItems {

    /**
     * Every name passed below lands in this namespace, so "patrin" becomes cyrorel:patrin; the
     * register must be attached to the bus before registration runs, or no field resolves.
     */
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("cyrorel");

    // ── Classiques ────────────────────────────────────────────────────────────
    public static final DeferredItem<Item> CREDIT_FERRAILLE = ITEMS.registerItem(
            "credit_ferraille", CreditFerrailleItem::new, new Item.Properties().stacksTo(64));

    /**
     * The three currency tiers all stack to 64 and differ only in class and rarity: the credit
     * keeps the default rarity, the billet is uncommon and the liasse rare.
     */
    public static final DeferredItem<Item> BILLET_FERRAILLE = ITEMS.registerItem(
            "billet_ferraille", BilletFerrailleItem::new,
            new Item.Properties().stacksTo(64).rarity(Rarity.UNCOMMON));

    public static final DeferredItem<Item> LIASSE_FERRAILLE = ITEMS.registerItem(
            "liasse_ferraille", LiasseFerrailleItem::new,
            new Item.Properties().stacksTo(64).rarity(Rarity.RARE));

    /**
     * A plain Item with default properties, so it has no custom behaviour and keeps the default
     * stack size.
     */
    public static final DeferredItem<Item> LINGOT_LAITON =
            ITEMS.registerSimpleItem("lingot_laiton", new Item.Properties());

    // ── Essentiels ferrailleurs ───────────────────────────────────────────────
    public static final DeferredItem<Item> OEUF_FERRAILLEUR = ITEMS.registerItem(
            "oeuf_ferrailleur", OeufFerrailleurItem::new,
            new Item.Properties().stacksTo(16).rarity(Rarity.UNCOMMON));

    /**
     * fireResistant lets the dropped item survive fire and lava; its id is the one ShopGenerator
     * flags as the exclusive catalogue offer.
     */
    public static final DeferredItem<Item> ANNEAU_CAMELOT = ITEMS.registerItem(
            "anneau_camelot", AnneauCamelotItem::new,
            new Item.Properties().stacksTo(1).rarity(Rarity.EPIC).fireResistant());

    public static final DeferredItem<Item> BOUSSOLE_CHINEUR = ITEMS.registerItem(
            "boussole_chineur", BoussoleChineurItem::new,
            new Item.Properties().stacksTo(1).rarity(Rarity.RARE));

    public static final DeferredItem<Item> SAC_A_FERRAILLE = ITEMS.registerItem(
            "sac_a_ferraille", SacAFerrailleItem::new,
            new Item.Properties().stacksTo(1).rarity(Rarity.UNCOMMON));

    // ── Boutique & catalogue ──────────────────────────────────────────────────
    public static final DeferredItem<Item> LOUPE_MARCHAND = ITEMS.registerItem(
            "loupe_marchand", LoupeMarchandItem::new,
            new Item.Properties().stacksTo(1).durability(256));

    public static final DeferredItem<Item> MEDAILLON_PORTE_BONHEUR = ITEMS.registerItem(
            "medaillon_porte_bonheur", MedaillonItem::new,
            new Item.Properties().stacksTo(1).rarity(Rarity.RARE));

    // ── Utilitaires pratiques ─────────────────────────────────────────────────
    public static final DeferredItem<Item> MARTEAU_KALDERASH = ITEMS.registerItem(
            "marteau_kalderash", properties -> new MarteauKalderashItem(Tiers.IRON, properties),
            new Item.Properties()
                    .attributes(PickaxeItem.createAttributes(Tiers.IRON, 1.0F, -2.8F))
                    .rarity(Rarity.UNCOMMON));

    /**
     * The hammer above is built as an iron-tier tool whose attributes come from the pickaxe
     * builder with 1.0 attack damage and -2.8 attack speed.
     */
    public static final DeferredItem<Item> PATRIN = ITEMS.registerItem(
            "patrin", PatrinItem::new, new Item.Properties().stacksTo(1));

    public static final DeferredItem<Item> VIOLON_LAUTARI = ITEMS.registerItem(
            "violon_lautari", ViolonItem::new,
            new Item.Properties().stacksTo(1).rarity(Rarity.RARE));

    public static final DeferredItem<Item> ROUE_CHAKRA = ITEMS.registerItem(
            "roue_chakra", RoueChakraItem::new,
            new Item.Properties().stacksTo(1).rarity(Rarity.EPIC));

    public static final DeferredItem<Item> FER_A_CHEVAL = ITEMS.registerItem(
            "fer_a_cheval", FerAChevalItem::new,
            new Item.Properties().stacksTo(1).rarity(Rarity.UNCOMMON));

    // ── Déco & fantaisie ──────────────────────────────────────────────────────
    public static final DeferredItem<Item> DIKLO = ITEMS.registerItem(
            "diklo", properties -> new DikloItem(ModArmorMaterials.DIKLO, properties),
            new Item.Properties().durability(ArmorItem.Type.HELMET.getDurability(6)));

    /**
     * durability(16) lets the stack take 16 points of damage before it breaks.
     */
    public static final DeferredItem<Item> CAFETIERE_CUIVRE = ITEMS.registerItem(
            "cafetiere_cuivre", CafetiereItem::new,
            new Item.Properties().stacksTo(1).durability(16));

    public static final DeferredItem<Item> AIMANT_FERRAILLE = ITEMS.registerItem(
            "aimant_ferraille", AimantFerrailleItem::new,
            new Item.Properties().stacksTo(1).rarity(Rarity.UNCOMMON));

    // ── Blocs en forme d'objet ────────────────────────────────────────────────
    public static final DeferredItem<BlockItem> CARRIOLE = ITEMS.registerSimpleBlockItem(
            "carriole", ModBlocks.CARRIOLE, new Item.Properties().stacksTo(1));

    /** Ordre de présentation des objets du mod. */
    public static List<DeferredItem<? extends Item>> catalogue() {
        // List.of returns an unmodifiable list, so callers cannot reorder it; this order is the
        // display order, and the three currency items are not in it.
        return List.of(
                OEUF_FERRAILLEUR,
                LINGOT_LAITON,
                MARTEAU_KALDERASH,
                CAFETIERE_CUIVRE,
                DIKLO,
                PATRIN,
                FER_A_CHEVAL,
                AIMANT_FERRAILLE,
                LOUPE_MARCHAND,
                SAC_A_FERRAILLE,
                BOUSSOLE_CHINEUR,
                CARRIOLE,
                VIOLON_LAUTARI,
                MEDAILLON_PORTE_BONHEUR,
                ROUE_CHAKRA,
                ANNEAU_CAMELOT
        );
    }

    /**
     * Attaches the deferred register to the given bus, normally the mod event bus; until the
     * registration event has fired, the DeferredItem fields hold no item.
     */
    public static void register(IEventBus bus) {
        ITEMS.register(bus);
    }

    /**
     * Static holder only, never instantiated.
     */
    private ModItems() {}
}
