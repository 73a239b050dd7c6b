/*
 * Builds the Ferrailleur's stall from the config and one random source. Fixed catalogue offers
 * from uniqueItemPrices come first, then rolled finds: an enchanted gear piece and an enchanted
 * book, then more until shopOfferCount is reached or 64 extra attempts pass. Each offer then gets
 * its own price fluctuation draw. Enchantments come from enchantBookPool by weight and are
 * resolved through the world's enchantment registry, so a RegistryAccess is required. Config ids
 * that fail to parse or resolve are skipped, and because every draw shares the RandomSource, the
 * result depends on call order.
 */
package com.cyrorel.shop;

import com.cyrorel.config.FerrailleurConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;

/**
 * Tirage des étals du Ferrailleur à partir d'une source aléatoire.
 */
public final class ShopGenerator {

    /**
     * Only this id gets the exclusive flag and the exclusive label among catalogue offers.
     */
    private static final String ANNEAU = "cyrorel:anneau_camelot";

    private ShopGenerator() {}

    public static List<ShopOffer> generate(RegistryAccess registries, RandomSource random) {
        FerrailleurConfig.Data cfg = FerrailleurConfig.get();
        List<ShopOffer> offers = new ArrayList<>(catalogue());
        offers.addAll(chine(registries, random, cfg));

        // Fluctuation du jour : chaque prix varie de ± priceFluctuation.
        List<ShopOffer> priced = new ArrayList<>(offers.size());
        for (ShopOffer offer : offers) {
            // mult lies in [1−f, 1+f); with f = 0.2 and nextDouble 0.75, mult = 0.8 + 0.75 × 0.4 =
            // 1.1, so a price of 50 becomes 55, and withPrice keeps any result at least 1.
            double mult = 1.0 - cfg.priceFluctuation + random.nextDouble() * 2.0 * cfg.priceFluctuation;
            priced.add(offer.withPrice((int) Math.round(offer.price() * mult)));
        }
        return priced;
    }

    // ── Catalogue fixe ────────────────────────────────────────────────────────

    private static List<ShopOffer> catalogue() {
        List<ShopOffer> offers = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : FerrailleurConfig.get().uniqueItemPrices.entrySet()) {
            String id = entry.getKey();
            Optional<Item> item = itemFromId(id);
            if (item.isEmpty()) {
                continue;
            }
            boolean exclusive = ANNEAU.equals(id);
            // Configured prices below 1 become 1; every catalogue offer is permanent, and the
            // ring's offer is also exclusive.
            offers.add(new ShopOffer(new ItemStack(item.get()), Math.max(1, entry.getValue()),
                    exclusive, true, exclusive ? "cyrorel.offer.exclusive" : "cyrorel.offer.catalogue"));
        }
        return offers;
    }

    // ── Trouvailles chinées ───────────────────────────────────────────────────

    private static List<ShopOffer> chine(RegistryAccess registries, RandomSource random, FerrailleurConfig.Data cfg) {
        List<ShopOffer> finds = new ArrayList<>();
        // Un équipement et un grimoire sont toujours tentés en premier.
        addIfPresent(finds, rollGear(registries, random));
        addIfPresent(finds, rollBook(registries, random));
        int guard = 0;
        // The guard allows at most 64 extra attempts, so pools that keep failing cannot loop
        // forever; the first two attempts are not checked against shopOfferCount.
        while (finds.size() < cfg.shopOfferCount && guard++ < 64) {
            Optional<ShopOffer> offer = random.nextBoolean() ? rollGear(registries, random) : rollBook(registries, random);
            if (offer.isEmpty()) {
                // A failed gear roll is retried as a book roll within the same attempt.
                offer = rollBook(registries, random);
            }
            addIfPresent(finds, offer);
        }
        return finds;
    }

    private static void addIfPresent(List<ShopOffer> offers, Optional<ShopOffer> offer) {
        offer.ifPresent(offers::add);
    }

    private static Optional<ShopOffer> rollGear(RegistryAccess registries, RandomSource random) {
        FerrailleurConfig.Data cfg = FerrailleurConfig.get();
        if (cfg.enchantedGearPool.isEmpty()) {
            return Optional.empty();
        }
        // One gear id is drawn uniformly; if it names no item, the roll returns nothing rather
        // than trying another id.
        String id = cfg.enchantedGearPool.get(random.nextInt(cfg.enchantedGearPool.size()));
        Optional<Item> maybeItem = itemFromId(id);
        if (maybeItem.isEmpty()) {
            return Optional.empty();
        }
        ItemStack stack = new ItemStack(maybeItem.get());
        Registry<Enchantment> enchantments = registries.registryOrThrow(Registries.ENCHANTMENT);

        // Les enchantements du pool compatibles avec cette pièce.
        List<FerrailleurConfig.BookEntry> candidates = new ArrayList<>();
        // Gear and books share enchantBookPool; only entries whose enchantment resolves and can go
        // on this stack become candidates, and each keeps its weight and cost factor.
        for (FerrailleurConfig.BookEntry entry : cfg.enchantBookPool) {
            enchantmentFromId(enchantments, entry.enchantment())
                    .filter(holder -> holder.value().canEnchant(stack))
                    .ifPresent(holder -> candidates.add(entry));
        }
        if (candidates.isEmpty()) {
            return Optional.empty();
        }

        int wanted = 1 + random.nextInt(3); // de un à trois enchantements
        ItemEnchantments.Mutable mutable = new ItemEnchantments.Mutable(stack.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY));
        double costFactor = 0.0;
        int applied = 0;
        // Picked entries are removed from this copy, so no enchantment is applied twice; when
        // wanted exceeds the candidates, fewer are applied.
        List<FerrailleurConfig.BookEntry> pool = new ArrayList<>(candidates);
        while (applied < wanted && !pool.isEmpty()) {
            FerrailleurConfig.BookEntry entry = weightedPick(pool, random);
            pool.remove(entry);
            Optional<Holder.Reference<Enchantment>> holder = enchantmentFromId(enchantments, entry.enchantment());
            if (holder.isEmpty()) {
                continue;
            }
            // The level is uniform in 1..maxLevel, and a maxLevel of 0 or less gives level 1.
            int level = 1 + random.nextInt(Math.max(1, entry.maxLevel()));
            mutable.set(holder.get(), level);
            costFactor += entry.costFactor() * level;
            applied++;
        }
        if (applied == 0) {
            return Optional.empty();
        }
        stack.set(DataComponents.ENCHANTMENTS, mutable.toImmutable());

        // For example, base 100 with one entry of cost factor 1.0 at level 2 gives costFactor 2.0
        // and price round(100 × (0.6 + 0.9)) = 150.
        int price = (int) Math.round(cfg.enchantedGearBasePrice * (0.6 + costFactor * 0.45));
        return Optional.of(new ShopOffer(stack, Math.max(1, price), false, false, "cyrorel.offer.camelote"));
    }

    private static Optional<ShopOffer> rollBook(RegistryAccess registries, RandomSource random) {
        FerrailleurConfig.Data cfg = FerrailleurConfig.get();
        if (cfg.enchantBookPool.isEmpty()) {
            return Optional.empty();
        }
        Registry<Enchantment> enchantments = registries.registryOrThrow(Registries.ENCHANTMENT);
        // The weighted draw covers the whole pool, so picking an entry whose enchantment is absent
        // from this registry makes the roll return empty.
        FerrailleurConfig.BookEntry entry = weightedPick(cfg.enchantBookPool, random);
        Optional<Holder.Reference<Enchantment>> holder = enchantmentFromId(enchantments, entry.enchantment());
        if (holder.isEmpty()) {
            return Optional.empty();
        }

        // Niveau tiré vers le bas : le niveau maximal reste rare.
        int max = Math.max(1, entry.maxLevel());
        int level = max;
        // Each level from 1 up is accepted with chance 0.55 before trying the next; for max 3 that
        // gives level 1 at 55%, level 2 at 24.75% and level 3 at 20.25%.
        for (int i = 1; i < max; i++) {
            if (random.nextFloat() < 0.55f) {
                level = i;
                break;
            }
        }

        ItemStack book = new ItemStack(Items.ENCHANTED_BOOK);
        ItemEnchantments.Mutable mutable = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
        mutable.set(holder.get(), level);
        book.set(DataComponents.STORED_ENCHANTMENTS, mutable.toImmutable());

        // For example, base 40 with cost factor 1.5 at level 2 gives 40 × 1.5 × 1.5 = 90.
        int price = (int) Math.round(cfg.enchantBookBasePrice * entry.costFactor() * (0.5 + 0.5 * level));
        return Optional.of(new ShopOffer(book, Math.max(1, price), false, false, "cyrorel.offer.grimoire"));
    }

    // ── Résolution d'ids de config ────────────────────────────────────────────

    private static Optional<Item> itemFromId(String id) {
        ResourceLocation location = ResourceLocation.tryParse(id);
        if (location == null) {
            return Optional.empty();
        }
        // Air is filtered out so it never becomes an offer.
        return BuiltInRegistries.ITEM.getOptional(location).filter(item -> item != Items.AIR);
    }

    private static Optional<Holder.Reference<Enchantment>> enchantmentFromId(Registry<Enchantment> registry, String id) {
        ResourceLocation location = ResourceLocation.tryParse(id);
        if (location == null) {
            return Optional.empty();
        }
        // Enchantments are data-driven, so lookup goes through the given registry, and an id
        // absent from it yields empty.
        return registry.getHolder(ResourceKey.create(Registries.ENCHANTMENT, location));
    }

    /**
     * Weights below 1 count as 1; with weights 3 and 1 the total is 4, rolls 0 to 2 pick the first
     * entry and roll 3 picks the second.
     */
    private static FerrailleurConfig.BookEntry weightedPick(List<FerrailleurConfig.BookEntry> pool, RandomSource random) {
        int total = 0;
        for (FerrailleurConfig.BookEntry entry : pool) {
            total += Math.max(1, entry.weight());
        }
        int roll = random.nextInt(total);
        for (FerrailleurConfig.BookEntry entry : pool) {
            roll -= Math.max(1, entry.weight());
            if (roll < 0) {
                return entry;
            }
        }
        return pool.get(pool.size() - 1);
    }
}
