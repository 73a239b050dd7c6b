package com.cyrorel.shop;

import com.cyrorel.config.FerrailleurConfig;
import com.cyrorel.registry.ModItems;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Monnaie de la boutique en trois coupures : le crédit (1), le billet
 * ({@link FerrailleurConfig#billetValue} crédits) et la liasse ({@link #liasseValue()} crédits).
 *
 * <p>Le solde est recalculé à partir des coupures portées dans l’inventaire principal et la
 * main secondaire.
 */
public final class Wallet {

    private Wallet() {}

    /** Valeur d’un billet en crédits, lue dans la configuration. */
    public static int billetValue() { return FerrailleurConfig.get().billetValue; }

    /** Valeur d’une liasse : au moins un crédit de plus qu’un billet (deux échelons distincts en toute config). */
    public static int liasseValue() {
        return Math.max(billetValue() + 1, FerrailleurConfig.get().liasseValue);
    }

    public static int balance(Player player) {
        long sum = 0;
        for (ItemStack s : player.getInventory().items) sum += valueOf(s);
        for (ItemStack s : player.getInventory().offhand) sum += valueOf(s);
        // The sum is kept in a long, then clamped so a very large stack of coins cannot wrap to a
        // negative balance.
        return (int) Math.min(Integer.MAX_VALUE, sum);
    }

    private static long valueOf(ItemStack s) {
        if (s.isEmpty()) return 0;
        if (s.is(ModItems.CREDIT_FERRAILLE.get())) return s.getCount();
        // The count is cast to long before multiplying, so count × value cannot overflow an int.
        if (s.is(ModItems.BILLET_FERRAILLE.get())) return (long) s.getCount() * billetValue();
        if (s.is(ModItems.LIASSE_FERRAILLE.get())) return (long) s.getCount() * liasseValue();
        return 0;
    }

    /**
     * Retire exactement {@code cost} crédits, en cassant un billet (ou une liasse) si besoin
     * et en rendant la monnaie en billets et en crédits.
     */
    public static boolean charge(Player player, int cost) {
        if (cost <= 0) return true;
        if (balance(player) < cost) return false;

        // Credits go first, then billets, then liasses, so larger coins are only broken when the
        // smaller ones do not cover the cost. Example with billet = 10: cost 25 and 3 credits
        // leaves 22, which takes 3 billets and ends at -8.
        int remaining = cost;
        remaining -= removeUpTo(player, ModItems.CREDIT_FERRAILLE.get(), remaining);
        remaining = breakInto(player, ModItems.BILLET_FERRAILLE.get(), billetValue(), remaining);
        remaining = breakInto(player, ModItems.LIASSE_FERRAILLE.get(), liasseValue(), remaining);
        if (remaining > 0) return false; // filet : on ne devrait jamais y être si balance() est juste

        // A negative remainder is the overshoot from the last coin broken. It is always less than
        // that coin's value, and it is returned as change, for example 8 credits.
        if (remaining < 0) give(player, -remaining); // monnaie
        return true;
    }

    /** Casse des pièces de {@code value} pour couvrir {@code remaining} ; renvoie le reste à couvrir. */
    private static int breakInto(Player player, Item item, int value, int remaining) {
        // Coins are taken one at a time so the overshoot never exceeds one coin. The loop stops
        // early once no coin of this kind is left.
        while (remaining > 0 && removeUpTo(player, item, 1) > 0) {
            remaining -= value;
        }
        return remaining;
    }

    /** Donne {@code amount} crédits sous forme la plus grosse possible (liasses, billets, crédits). */
    public static void give(Player player, int amount) {
        if (amount <= 0) return;
        int liasse = liasseValue();
        int billet = billetValue();
        // Greedy split, largest coin first. Example with liasse = 100 and billet = 10: 137 gives 1
        // liasse, 3 billets and 7 credits.
        int liasses = amount / liasse;
        int rest = amount % liasse;
        int billets = rest / billet;
        int credits = rest % billet;
        drop(player, ModItems.LIASSE_FERRAILLE.get(), liasses);
        drop(player, ModItems.BILLET_FERRAILLE.get(), billets);
        drop(player, ModItems.CREDIT_FERRAILLE.get(), credits);
    }

    /* -- agrégation : échanger les crédits épars contre des billets, les billets contre des liasses -- */

    /**
     * Regroupe crédits → billets puis billets → liasses, autant que possible. Renvoie le nombre
     * de coupures créées.
     */
    public static int consolidate(Player player) {
        int swaps = merge(player, ModItems.CREDIT_FERRAILLE.get(), ModItems.BILLET_FERRAILLE.get(), billetValue());
        int perLiasse = liasseValue() / billetValue();
        // The ratio is an integer division and can be 1, for example billet 10 and liasse 15. In
        // that case billets are not merged into liasses.
        if (perLiasse > 1) {
            swaps += merge(player, ModItems.BILLET_FERRAILLE.get(), ModItems.LIASSE_FERRAILLE.get(), perLiasse);
        }
        return swaps;
    }

    /**
     * Éclate les liasses en billets, puis les billets en crédits — l’inverse de {@link #consolidate}.
     * Renvoie le nombre de coupures cassées.
     */
    public static int breakDown(Player player) {
        int perLiasse = liasseValue() / billetValue();
        int broken = split(player, ModItems.LIASSE_FERRAILLE.get(), ModItems.BILLET_FERRAILLE.get(),
                Math.max(1, perLiasse)); // au moins 1 billet par liasse
        broken += split(player, ModItems.BILLET_FERRAILLE.get(), ModItems.CREDIT_FERRAILLE.get(), billetValue());
        return broken;
    }

    private static int merge(Player player, Item small, Item big, int ratio) {
        // With a ratio of 1 or less, a merge would not reduce the number of coins, so nothing is
        // done.
        if (ratio <= 1) return 0;
        int count = countItem(player, small) / ratio;
        if (count <= 0) return 0;
        removeUpTo(player, small, count * ratio);
        drop(player, big, count);
        return count;
    }

    private static int split(Player player, Item big, Item small, int ratio) {
        int count = countItem(player, big);
        if (count <= 0) return 0;
        removeUpTo(player, big, count);
        drop(player, small, count * ratio);
        return count;
    }

    public static int countItem(Player player, Item item) {
        int n = 0;
        for (ItemStack s : player.getInventory().items) if (s.is(item)) n += s.getCount();
        for (ItemStack s : player.getInventory().offhand) if (s.is(item)) n += s.getCount();
        return n;
    }

    private static int removeUpTo(Player player, Item item, int max) {
        int removed = 0;
        if (max <= 0) return 0;
        // The main inventory is emptied before the off hand. The returned count can be less than
        // max.
        for (ItemStack s : player.getInventory().items) {
            if (removed >= max) break;
            if (s.is(item)) {
                int take = Math.min(s.getCount(), max - removed);
                s.shrink(take);
                removed += take;
            }
        }
        for (ItemStack s : player.getInventory().offhand) {
            if (removed >= max) break;
            if (s.is(item)) {
                int take = Math.min(s.getCount(), max - removed);
                s.shrink(take);
                removed += take;
            }
        }
        return removed;
    }

    /**
     * Donne {@code count} objets, éventuellement sur plusieurs piles, en déversant au sol ce
     * qui ne tient pas dans l’inventaire.
     */
    private static void drop(Player player, Item item, int count) {
        int max = item.getDefaultMaxStackSize();
        while (count > 0) {
            // Items are given in stacks of at most the item's maximum size, so a large count
            // becomes several stacks.
            int n = Math.min(count, max);
            ItemStack stack = new ItemStack(item, n);
            if (!player.getInventory().add(stack)) {
                player.drop(stack, false); // inventaire plein : déverser, sans toucher au reste
            }
            count -= n;
        }
    }
}
