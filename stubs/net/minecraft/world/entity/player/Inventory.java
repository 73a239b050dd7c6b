// Stand-in for Minecraft's Inventory: 36 main slots (0-8 the hotbar), 4 armor, 1 off hand.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.item.*;

public class Inventory implements Container {

    public final NonNullList<ItemStack> items = NonNullList.withSize(36, ItemStack.EMPTY);
    public final NonNullList<ItemStack> armor = NonNullList.withSize(4, ItemStack.EMPTY);
    public final NonNullList<ItemStack> offhand = NonNullList.withSize(1, ItemStack.EMPTY);
    private final List<NonNullList<ItemStack>> compartments = List.of(items, armor, offhand);
    public final Player player;
    public int selected;

    public Inventory(Player player) {
        this.player = player;
    }

    public ItemStack getSelected() {
        return items.get(selected);
    }

    public boolean add(ItemStack stack) {
        SimpleContainer.insert(items, stack, 64);
        return stack.isEmpty();
    }

    public void placeItemBackInInventory(ItemStack stack) {
        if (!add(stack)) player.drop(stack, false);
    }

    public void tick() {
        // Only a main slot counts as selected here; Minecraft compares each list's index with
        // selected and skips empty stacks.
        for (NonNullList<ItemStack> compartment : compartments) {
            for (int i = 0; i < compartment.size(); i++) {
                compartment.get(i).inventoryTick(player.level(), player, i, compartment == items && i == selected);
            }
        }
    }

    private NonNullList<ItemStack> compartment(int slot) {
        return slot < 36 ? items : slot < 40 ? armor : offhand;
    }

    private int index(int slot) {
        return slot < 36 ? slot : slot < 40 ? slot - 36 : slot - 40;
    }

    public int getContainerSize() { return 41; }
    public ItemStack getItem(int slot) { return compartment(slot).get(index(slot)); }
    public void setItem(int slot, ItemStack stack) { compartment(slot).set(index(slot), stack); }

    public boolean isEmpty() {
        return compartments.stream().allMatch(c -> c.stream().allMatch(ItemStack::isEmpty));
    }

    public ItemStack removeItem(int slot, int amount) {
        ItemStack removed = getItem(slot).split(amount);
        if (getItem(slot).isEmpty()) setItem(slot, ItemStack.EMPTY);
        return removed;
    }

    public ItemStack removeItemNoUpdate(int slot) {
        ItemStack stack = getItem(slot);
        setItem(slot, ItemStack.EMPTY);
        return stack;
    }

    public void clearContent() {
        compartments.forEach(compartment -> java.util.Collections.fill(compartment, ItemStack.EMPTY));
    }

    /**
     * Empty here; Minecraft increments a change counter.
     */
    public void setChanged() {
    }

    /**
     * Minecraft instead accepts any player within 8 blocks of a holder not yet removed.
     */
    public boolean stillValid(Player player) {
        return player == this.player && player.isAlive();
    }
}
