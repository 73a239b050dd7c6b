package com.cyrorel.shop;

import com.cyrorel.config.FerrailleurConfig;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Cours de change du marché, générés de façon déterministe.
 *
 * Le cours exact ({@link #unitPrice}) donne le prix de chaque transaction ;
 * la « tendance » ({@link #trendPercent}) exprime l'écart du cours en pourcentage.
 */
public final class MarketRates {

    private MarketRates() {}

    /**
     * Multiplicateur du moment pour un objet : 1.0 = prix de base, dans
     * [1−fluctuation ; 1+fluctuation]. Déterministe pour une même graine de marché et un même objet.
     */
    public static double multiplier(long marketSeed, Item item) {
        // A fluctuation of zero or less returns exactly 1.0 and skips the random draw.
        double fluctuation = FerrailleurConfig.get().priceFluctuation;
        if (fluctuation <= 0.0) {
            return 1.0;
        }
        ResourceLocation key = BuiltInRegistries.ITEM.getKey(item);
        // Mixes the seed with the item id; overflow wraps silently. Unregistered items contribute
        // 0, so they all share one multiplier per seed.
        long mixed = marketSeed * 6364136223846793005L
                + (key == null ? 0L : key.toString().hashCode()) * 1442695040888963407L;
        RandomSource random = RandomSource.create(mixed);
        // nextDouble is in [0,1), so with fluctuation 0.2 the result lies in [0.8, 1.2).
        return 1.0 - fluctuation + random.nextDouble() * 2.0 * fluctuation;
    }

    /** Prix au détail du jour pour une unité (0 si l'objet n'a pas de valeur de récup). */
    public static int unitPrice(long marketSeed, Item item) {
        int base = FerrailleurConfig.valueOf(item);
        if (base <= 0) {
            return 0;
        }
        // A priced item never drops to 0. Example: base 3 × 0.8 = 2.4 → 2, and base 1 × 0.6 = 0.6
        // → 1.
        return Math.max(1, (int) Math.round(base * multiplier(marketSeed, item)));
    }

    /** Prix au détail du jour pour une pile entière (0 si rien à acheter). */
    public static int stackPrice(long marketSeed, ItemStack stack) {
        if (stack.isEmpty()) {
            return 0;
        }
        int unit = unitPrice(marketSeed, stack.getItem());
        // An unpriced item yields 0 whatever the count.
        return unit <= 0 ? 0 : unit * stack.getCount();
    }

    /**
     * Tendance du cours en pourcentage (−fluctuation … +fluctuation). Même base que
     * {@link #multiplier}.
     */
    public static int trendPercent(long marketSeed, Item item) {
        // Example: multiplier 1.074 → 7, multiplier 0.9 → −10.
        return (int) Math.round((multiplier(marketSeed, item) - 1.0) * 100.0);
    }
}
