/*
 * Checks the money items' tooltips, the wallet balance, paying with change, and converting coins
 * up and down.
 */
package com.cyrorel;

import static com.cyrorel.registry.ModItems.*;
import static org.junit.jupiter.api.Assertions.*;

import com.cyrorel.shop.Wallet;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

/** Job 12 : la monnaie, ses infobulles et le portefeuille. */
class MoneyTest extends TestGame {

    @Test
    void tooltipsGiveTheValueAndThePileAndTheBalanceCountsMainInventoryAndOffHand() {
        has(play("give cyrorel:liasse_ferraille 2", "tooltip", "give cyrorel:credit_ferraille 5", "slot 1", "tooltip"),
                "  Valeur : 1024 crédits\n  La pile : 2048 crédits", "  Valeur : 1 crédit\n  La pile : 5 crédits");
        player.getInventory().offhand.set(0, new ItemStack(BILLET_FERRAILLE.get()));
        player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(BILLET_FERRAILLE.get()));
        // A billet is worth 64: the one in the off hand counts and the one on the head does not,
        // giving 2048 + 5 + 64.
        assertEquals(2048 + 5 + 64, Wallet.balance(player));
    }

    @Test
    void chargeBreaksBilletsAndLiassesAndGivesChange() {
        play("give cyrorel:credit_ferraille 3", "give cyrorel:billet_ferraille");
        assertTrue(Wallet.charge(player, 10));
        // 3 credits and a 64 billet make 67; paying 10 breaks the billet and leaves 57.
        assertEquals(57, Wallet.balance(player));
        assertEquals(0, n("cyrorel:billet_ferraille"));
        play("give cyrorel:liasse_ferraille");
        assertTrue(Wallet.charge(player, 1000));
        // 1024 + 57 − 1000 = 81, handed back as one billet and 17 credits; a charge of 82 then
        // fails and takes nothing.
        assertEquals(81, Wallet.balance(player));
        assertEquals(1, n("cyrorel:billet_ferraille"));
        assertFalse(Wallet.charge(player, 82));
        assertEquals(81, Wallet.balance(player));
    }

    @Test
    void consolidateMergesUpwardAndBreakDownSplitsAllTheWay() {
        play("give cyrorel:credit_ferraille " + (64 * 18 + 5));
        // 1157 credits make 18 billets with 5 credits left, then 16 of those billets make one
        // liasse: 19 conversions.
        assertEquals(18 + 1, Wallet.consolidate(player));
        assertEquals(1, n("cyrorel:liasse_ferraille"));
        assertEquals(2, n("cyrorel:billet_ferraille"));
        assertEquals(5, n("cyrorel:credit_ferraille"));
        // Breaking down turns the liasse into 16 billets, then all 18 billets into credits.
        assertEquals(1 + 18, Wallet.breakDown(player));
        assertEquals(64 * 18 + 5, n("cyrorel:credit_ferraille"));
        assertEquals(0, n("cyrorel:billet_ferraille") + n("cyrorel:liasse_ferraille"));
    }
}
