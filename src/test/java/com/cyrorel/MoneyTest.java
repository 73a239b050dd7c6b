package com.cyrorel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cyrorel.registry.ModItems;
import com.cyrorel.shop.Wallet;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Job 12 : la monnaie, ses infobulles et le portefeuille. */
class MoneyTest {

    private static Player player;

    @BeforeAll
    static void boot() throws Exception {
        TestGame.boot();
        player = TestGame.player;
    }

    @BeforeEach
    void reset() {
        TestGame.reset();
    }

    private static int count(Item item) {
        return Wallet.countItem(player, item);
    }

    @Test
    void tooltipsGiveTheValueAndThePileAndTheBalanceCountsMainInventoryAndOffHand() {
        String shown = TestGame.play("give cyrorel:liasse_ferraille 2", "tooltip", "give cyrorel:credit_ferraille 5",
                "slot 1", "tooltip");
        assertTrue(shown.contains("  Valeur : 1024 crédits\n  La pile : 2048 crédits"), shown);
        assertTrue(shown.contains("  Valeur : 1 crédit\n  La pile : 5 crédits"), shown);
        player.getInventory().offhand.set(0, new ItemStack(ModItems.BILLET_FERRAILLE.get(), 1));
        player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(ModItems.BILLET_FERRAILLE.get(), 1));
        assertEquals(2048 + 5 + 64, Wallet.balance(player));
    }

    @Test
    void chargeBreaksBilletsAndLiassesAndGivesChange() {
        player.getInventory().add(new ItemStack(ModItems.CREDIT_FERRAILLE.get(), 3));
        player.getInventory().add(new ItemStack(ModItems.BILLET_FERRAILLE.get(), 1));
        assertTrue(Wallet.charge(player, 10));
        assertEquals(57, Wallet.balance(player));
        assertEquals(0, count(ModItems.BILLET_FERRAILLE.get()));

        player.getInventory().add(new ItemStack(ModItems.LIASSE_FERRAILLE.get(), 1));
        assertTrue(Wallet.charge(player, 1000));
        assertEquals(81, Wallet.balance(player));
        assertEquals(1, count(ModItems.BILLET_FERRAILLE.get()));

        assertFalse(Wallet.charge(player, 82));
        assertEquals(81, Wallet.balance(player));
    }

    @Test
    void consolidateMergesUpwardAndBreakDownSplitsAllTheWay() {
        player.getInventory().add(new ItemStack(ModItems.CREDIT_FERRAILLE.get(), 64 * 16 + 64 * 2 + 5));
        assertEquals(18 + 1, Wallet.consolidate(player));
        assertEquals(1, count(ModItems.LIASSE_FERRAILLE.get()));
        assertEquals(2, count(ModItems.BILLET_FERRAILLE.get()));
        assertEquals(5, count(ModItems.CREDIT_FERRAILLE.get()));

        assertEquals(1 + 18, Wallet.breakDown(player));
        assertEquals(0, count(ModItems.LIASSE_FERRAILLE.get()));
        assertEquals(0, count(ModItems.BILLET_FERRAILLE.get()));
        assertEquals(1157, count(ModItems.CREDIT_FERRAILLE.get()));
    }
}
