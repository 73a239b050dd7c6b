/*
 * Holds the mod's tunable settings in one static Data object, read from and written back to a
 * pretty-printed UTF-8 JSON file in the loader's config directory. load() writes defaults when the
 * file is absent; otherwise it parses the file, passes the result through sanitized() to fill in
 * defaults and clamp ranges, and rewrites the file. Any failure falls back to defaults in memory
 * without writing. valueOf and isCopper look items up by their registry id string in the shared
 * Data, so they reflect whatever load last installed. load and save lock on the class, but get()
 * and the lookups read the field without locking.
 */
package com.cyrorel.config;

import com.cyrorel.CyroRel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.loading.FMLPaths;

/**
 * Configuration statique du mod, chargee depuis un fichier JSON.
 */
public final class FerrailleurConfig {

    /**
     * Pretty printing keeps the file readable for hand editing, and disabling HTML escaping writes
     * characters such as '<' or '=' literally instead of as unicode escapes.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
    private static final String FILE_NAME = "cyrorel-prices.json";

    /**
     * Starts at defaults so get() and the lookups work before load() runs; load replaces this
     * reference as a whole rather than mutating the old object.
     */
    private static Data data = new Data();

    public static Data get() {
        return data;
    }

    /**
     * Resolved on every call, so the path always follows the loader's current config directory.
     */
    public static Path configPath() {
        return FMLPaths.CONFIGDIR.get().resolve(FILE_NAME);
    }

    public static synchronized void load() {
        Path path = configPath();
        try {
            // First run: the defaults are written out as a complete template for the admin to
            // edit. save() only logs its own write errors, so the info message below still prints
            // if writing failed.
            if (Files.notExists(path)) {
                data = new Data();
                save();
                CyroRel.LOGGER.info("[Gitan Craft] Config creee : {}", path);
                return;
            }
            try (Reader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
                Data parsed = GSON.fromJson(reader, Data.class);
                // Gson yields null for an empty file, which gets fresh defaults; sanitized() fixes
                // the parsed object in place and returns that same instance.
                data = parsed == null ? new Data() : parsed.sanitized();
            }
            // Reecrit le fichier pour y ajouter les entrees manquantes et les valeurs corrigees.
            save();
            CyroRel.LOGGER.info("[Gitan Craft] Config chargee ({} minerais tarifes, {} articles).",
                    data.oreValues.size(), data.uniqueItemPrices.size());
        } catch (Exception e) {
            // Catches any exception, including malformed JSON. The file is not rewritten here, so
            // the admin's broken file stays on disk while the game runs on defaults.
            CyroRel.LOGGER.error("[Gitan Craft] Config illisible, retour aux valeurs par defaut.", e);
            data = new Data();
        }
    }

    /**
     * Writes whatever data currently holds, replacing any existing file content. An IOException is
     * logged, not thrown, so callers cannot tell whether the write succeeded.
     */
    public static synchronized void save() {
        Path path = configPath();
        try {
            // Creates the config directory when it is missing; this is needed on a first run
            // before the writer can open the file.
            Files.createDirectories(path.getParent());
            try (Writer writer = Files.newBufferedWriter(path, StandardCharsets.UTF_8)) {
                GSON.toJson(data, writer);
            }
        } catch (IOException e) {
            CyroRel.LOGGER.error("[Gitan Craft] Impossible d'ecrire la config.", e);
        }
    }

    /** @return la valeur ACTUELLE du minerai (0 si non rachete). */
    public static int valueOf(Item item) {
        // Prices are keyed by the full id string such as "minecraft:iron_ingot", so a JSON key
        // without its namespace never matches.
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(item);
        if (id == null) return 0;
        Integer base = data.oreValues.get(id.toString());
        // An item with no entry in oreValues is worth 0, even if it appears in copperItems.
        if (base == null) return 0;
        if (data.copperItems.contains(id.toString())) {
            // Copper is multiplied and rounded, with a floor of 1. For example, copper_ingot 3 ×
            // 3.0 = 9 and raw_copper 2 × 3.0 = 6. At the lowest allowed multiplier of 0.1, 3 × 0.1
            // = 0.3 rounds to 0 and is lifted to 1.
            return Math.max(1, (int) Math.round(base * data.copperBonusMultiplier));
        }
        return base;
    }

    public static int valueOf(ItemStack stack) {
        if (stack.isEmpty()) return 0;
        // Total for the whole stack: 16 copper ingots at the default 9 each give 144.
        return valueOf(stack.getItem()) * stack.getCount();
    }

    /**
     * Checks membership only, independent of oreValues, so an unpriced item can still count as
     * copper.
     */
    public static boolean isCopper(Item item) {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(item);
        return id != null && data.copperItems.contains(id.toString());
    }

    /**
     * Only static access is intended; the class cannot be instantiated.
     */
    private FerrailleurConfig() {}

    /** Structure serialisee (modifiable par l'admin dans le JSON). */
    public static final class Data {
        // --- Ferrailleur (marchand des metaux) ---
        public int restockMinutes = 10;
        /**
         * sanitized() clamps this to 0.0–0.9.
         */
        public double priceFluctuation = 0.10;
        public double copperBonusMultiplier = 3.0;
        public int shopOfferCount = 9;
        // --- Systeme "Billets romanichels" ---
        public int billetValue = 64;
        /**
         * The default equals 16 billets of 64. sanitized() forces this to an exact multiple of
         * billetValue.
         */
        public int liasseValue = 1024;
        public double medaillonDuplicateChance = 0.08;
        public int boussoleRadius = 48;
        // --- Effets des objets incarnes ---
        public double dikloSellBonus = 1.15;
        public double aimantRadius = 8.0;
        public double violonRadius = 12.0;
        public int violonEffectSeconds = 30;
        public int violonCooldownSeconds = 45;
        public int chakraCooldownSeconds = 120;
        public int cafeHasteSeconds = 120;
        public double cafeRadius = 6.0;
        public double ferAChevalFallReduction = 0.40;
        // --- Reputation du Ferrailleur ---
        public int reputationPerTrade = 1;
        public int reputationMaxDiscountPercent = 20;
        public int reputationForMaxDiscount = 150;
        public int reputationExclusiveThreshold = 60;
        /**
         * Item id to price. On load, known keys are put back in default order and custom keys
         * follow.
         */
        public Map<String, Integer> uniqueItemPrices = defaultUniquePrices();
        // --- Cuivre ---
        public List<String> copperItems = List.of(
                "minecraft:raw_copper", "minecraft:copper_ingot", "minecraft:copper_block",
                "minecraft:raw_copper_block", "minecraft:copper_ore", "minecraft:deepslate_copper_ore",
                "minecraft:cut_copper", "minecraft:lightning_rod");
        // --- Minerais et metaux : valeur de rachat ---
        public Map<String, Integer> oreValues = defaultOreValues();
        // --- Equipement enchante et livres ---
        public List<String> enchantedGearPool = List.of(
                "minecraft:iron_pickaxe", "minecraft:diamond_pickaxe",
                "minecraft:iron_axe", "minecraft:diamond_axe",
                "minecraft:iron_shovel", "minecraft:diamond_shovel",
                "minecraft:iron_sword", "minecraft:diamond_sword",
                "minecraft:bow", "minecraft:crossbow", "minecraft:fishing_rod",
                "minecraft:shears", "minecraft:iron_chestplate",
                "minecraft:diamond_helmet", "minecraft:diamond_boots");
        /**
         * An empty or null pool in the JSON is replaced by the default books, unlike the two id
         * lists above.
         */
        public List<BookEntry> enchantBookPool = defaultBooks();
        public int enchantedGearBasePrice = 320;
        public int enchantBookBasePrice = 180;

        /**
         * Runs once on freshly parsed data. It restores null or empty collections, adds defaults
         * that are missing, and clamps each numeric setting into its allowed range, overwriting
         * out-of-range values the admin typed.
         */
        Data sanitized() {
            if (oreValues == null || oreValues.isEmpty()) oreValues = defaultOreValues();
            else mergeMissing(oreValues, defaultOreValues());
            if (uniqueItemPrices == null || uniqueItemPrices.isEmpty()) uniqueItemPrices = defaultUniquePrices();
            else uniqueItemPrices = reorderByDefault(uniqueItemPrices, defaultUniquePrices());
            if (enchantBookPool == null || enchantBookPool.isEmpty()) enchantBookPool = defaultBooks();
            // Null lists become empty rather than defaulted: an empty copperItems means no item
            // gets the copper bonus.
            if (copperItems == null) copperItems = List.of();
            if (enchantedGearPool == null) enchantedGearPool = List.of();
            // A value below 1 minute becomes 1.
            restockMinutes = Math.max(1, restockMinutes);
            // Billets : la liasse vaut un multiple EXACT du billet, et au moins deux billets.
            billetValue = Math.max(2, billetValue);
            // billetValue is clamped first, so the division never sees 0. For example, with billet
            // 64, a liasse of 1000 gives 15 × 64 = 960; a liasse of 100 gives 1 × 64 = 64, which
            // is raised to the minimum of 128.
            liasseValue = Math.max(billetValue * 2, (liasseValue / billetValue) * billetValue);
            // Kept between 1 and 27 offers.
            shopOfferCount = Math.max(1, Math.min(27, shopOfferCount));
            priceFluctuation = Math.max(0.0, Math.min(0.9, priceFluctuation));
            copperBonusMultiplier = Math.max(0.1, copperBonusMultiplier);
            // Treated as a probability, clamped to 0.0–1.0.
            medaillonDuplicateChance = Math.max(0.0, Math.min(1.0, medaillonDuplicateChance));
            // Kept between 1.0 and 3.0; the lower bound means the bonus is never below 1.0.
            dikloSellBonus = Math.max(1.0, Math.min(3.0, dikloSellBonus));
            aimantRadius = Math.max(1.0, Math.min(32.0, aimantRadius));
            violonRadius = Math.max(1.0, Math.min(64.0, violonRadius));
            violonEffectSeconds = Math.max(1, violonEffectSeconds);
            violonCooldownSeconds = Math.max(1, violonCooldownSeconds);
            chakraCooldownSeconds = Math.max(1, chakraCooldownSeconds);
            cafeHasteSeconds = Math.max(1, cafeHasteSeconds);
            cafeRadius = Math.max(1.0, Math.min(32.0, cafeRadius));
            // Capped at 0.9, the same ceiling used for priceFluctuation.
            ferAChevalFallReduction = Math.max(0.0, Math.min(0.9, ferAChevalFallReduction));
            return this;
        }

        // Ajoute les entrees PAR DEFAUT absentes de la config existante, sans toucher
        // aux valeurs deja reglees par l'admin.
        private static void mergeMissing(Map<String, Integer> target, Map<String, Integer> defaults) {
            // Only absent keys are added, so prices the admin already set keep their values.
            defaults.forEach(target::putIfAbsent);
        }

        // Reordonne la config par rapport a l'ordre PAR DEFAUT : les entrees connues
        // prennent la position par defaut (ordre du code), les entrees personnalisees
        // par l'admin sont conservees apres, dans leur ordre d'origine.
        private static Map<String, Integer> reorderByDefault(Map<String, Integer> existing,
                Map<String, Integer> defaults) {
            Map<String, Integer> ordered = new LinkedHashMap<>();
            // Example: existing {patrin:200, custom:50} gives all sixteen default keys in code
            // order with patrin set to 200, then custom:50 appended by the next line. Keys that
            // are already placed are skipped there.
            defaults.forEach((key, def) -> ordered.put(key, existing.getOrDefault(key, def)));
            existing.forEach(ordered::putIfAbsent);
            return ordered;
        }

        /**
         * A LinkedHashMap, so this insertion order is also the order written to the JSON file.
         */
        private static Map<String, Integer> defaultUniquePrices() {
            Map<String, Integer> map = new LinkedHashMap<>();
            map.put("cyrorel:oeuf_ferrailleur", 180);
            map.put("cyrorel:lingot_laiton", 90);
            map.put("cyrorel:patrin", 150);
            map.put("cyrorel:carriole", 300);
            map.put("cyrorel:cafetiere_cuivre", 320);
            map.put("cyrorel:diklo", 400);
            map.put("cyrorel:loupe_marchand", 260);
            map.put("cyrorel:sac_a_ferraille", 420);
            map.put("cyrorel:boussole_chineur", 640);
            map.put("cyrorel:fer_a_cheval", 700);
            map.put("cyrorel:marteau_kalderash", 850);
            map.put("cyrorel:aimant_ferraille", 900);
            map.put("cyrorel:medaillon_porte_bonheur", 1100);
            map.put("cyrorel:violon_lautari", 1800);
            map.put("cyrorel:roue_chakra", 3200);
            map.put("cyrorel:anneau_camelot", 4800);
            return map;
        }

        /**
         * Block values are nine times the single item: iron 8 → 72, raw iron 6 → 54, copper 3 →
         * 27, diamond 90 → 810, emerald 60 → 540, netherite 1200 → 10800.
         */
        private static Map<String, Integer> defaultOreValues() {
            Map<String, Integer> map = new LinkedHashMap<>();
            // Cuivre
            map.put("minecraft:raw_copper", 2);
            map.put("minecraft:copper_ingot", 3);
            map.put("minecraft:raw_copper_block", 18);
            map.put("minecraft:copper_block", 27);
            map.put("minecraft:copper_ore", 3);
            map.put("minecraft:deepslate_copper_ore", 3);
            map.put("minecraft:cut_copper", 3);
            map.put("minecraft:lightning_rod", 9);
            // Fer et materiaux courants
            map.put("minecraft:coal", 2);
            map.put("minecraft:charcoal", 1);
            map.put("minecraft:coal_block", 18);
            map.put("minecraft:raw_iron", 6);
            map.put("minecraft:iron_nugget", 1);
            map.put("minecraft:iron_ingot", 8);
            map.put("minecraft:raw_iron_block", 54);
            map.put("minecraft:iron_block", 72);
            // Or, redstone, lapis, quartz, amethyste
            map.put("minecraft:raw_gold", 14);
            map.put("minecraft:gold_nugget", 2);
            map.put("minecraft:gold_ingot", 18);
            map.put("minecraft:raw_gold_block", 126);
            map.put("minecraft:gold_block", 162);
            map.put("minecraft:redstone", 4);
            map.put("minecraft:redstone_block", 36);
            map.put("minecraft:lapis_lazuli", 5);
            map.put("minecraft:lapis_block", 45);
            map.put("minecraft:quartz", 6);
            map.put("minecraft:quartz_block", 24);
            map.put("minecraft:amethyst_shard", 8);
            // Diamant/emeraude
            map.put("minecraft:diamond", 90);
            map.put("minecraft:diamond_block", 810);
            map.put("minecraft:emerald", 60);
            map.put("minecraft:emerald_block", 540);
            // Alliage Gitan
            map.put("cyrorel:lingot_laiton", 20);
            // Netherite
            map.put("minecraft:netherite_scrap", 260);
            map.put("minecraft:netherite_ingot", 1200);
            map.put("minecraft:ancient_debris", 300);
            map.put("minecraft:netherite_block", 10800);
            return map;
        }

        /**
         * Built anew on each call, so sanitized() and field initialisation never share one
         * instance.
         */
        private static List<BookEntry> defaultBooks() {
            return List.of(
                    new BookEntry("minecraft:efficiency", 5, 60, 1.0),
                    new BookEntry("minecraft:unbreaking", 3, 55, 1.0),
                    new BookEntry("minecraft:fortune", 3, 8, 4.5),
                    new BookEntry("minecraft:silk_touch", 1, 10, 4.0),
                    new BookEntry("minecraft:looting", 3, 20, 2.2),
                    new BookEntry("minecraft:sharpness", 5, 50, 1.1),
                    new BookEntry("minecraft:protection", 4, 45, 1.2),
                    new BookEntry("minecraft:feather_falling", 4, 30, 1.3),
                    new BookEntry("minecraft:mending", 1, 5, 6.0),
                    new BookEntry("minecraft:power", 5, 30, 1.2),
                    new BookEntry("minecraft:infinity", 1, 6, 4.5),
                    new BookEntry("minecraft:respiration", 3, 25, 1.2),
                    new BookEntry("minecraft:aqua_affinity", 1, 25, 1.1),
                    new BookEntry("minecraft:depth_strider", 3, 20, 1.4),
                    new BookEntry("minecraft:thorns", 3, 15, 1.8),
                    new BookEntry("minecraft:fire_aspect", 2, 25, 1.5),
                    new BookEntry("minecraft:luck_of_the_sea", 3, 18, 1.6),
                    new BookEntry("minecraft:lure", 3, 18, 1.5));
        }
    }

    /**
     * One element of enchantBookPool; its component names are the keys each book object uses in
     * the JSON.
     */
    public record BookEntry(String enchantment, int maxLevel, int weight, double costFactor) {}
}
