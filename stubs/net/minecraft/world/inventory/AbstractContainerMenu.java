// Stand-in for Minecraft's AbstractContainerMenu.
package net.minecraft.world.inventory;

import java.util.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;

public abstract class AbstractContainerMenu {

    public final int containerId;
    private final MenuType<?> menuType;
    public final List<Slot> slots = new ArrayList<>();
    private ItemStack carried = ItemStack.EMPTY;
    public AbstractContainerMenu remote;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    public MenuType<?> getType() {
        return menuType;
    }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }


    public ItemStack getCarried() {
        return carried;
    }

    public void clicked(int slotId, int button, ClickType type, Player player) {
        // Minecraft treats slot id -999 as a click outside the window and drops the carried stack,
        // while this stub throws on it.
        Slot slot = slots.get(slotId);
        if (!slot.isActive()) return;
        if (type == ClickType.QUICK_MOVE) {
            quickMoveStack(player, slotId);
        } else if (type == ClickType.SWAP) {
            ItemStack key = player.getInventory().getItem(button), here = slot.getItem();
            if ((key.isEmpty() || slot.mayPlace(key)) && (here.isEmpty() || slot.mayPickup(player))) {
                player.getInventory().setItem(button, here);
                slot.set(key);
            }
        } else if (carried.isEmpty()) {
            // Takes the whole stack whatever the button, while in Minecraft a right click takes
            // half.
            if (slot.hasItem() && slot.mayPickup(player)) carried = slot.remove(slot.getItem().getCount());
        } else if (slot.mayPlace(carried)) {
            ItemStack here = slot.getItem();
            if (here.isEmpty()) {
                slot.set(carried.split(slot.getMaxStackSize(carried)));
            } else if (ItemStack.isSameItemSameComponents(here, carried)) {
                int moved = Math.min(carried.getCount(), slot.getMaxStackSize(here) - here.getCount());
                here.grow(moved);
                carried.shrink(moved);
                slot.setChanged();
            } else if (slot.mayPickup(player)) {
                slot.set(carried);
                carried = here;
            }
        }
        if (carried.isEmpty()) carried = ItemStack.EMPTY;
    }

    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
            for (int n = 0; n < end - start && !stack.isEmpty(); n++) {
                Slot slot = slots.get(reverse ? end - 1 - n : start + n);
                ItemStack here = slot.getItem();
                if (pass == 0 && !here.isEmpty() && ItemStack.isSameItemSameComponents(here, stack)) {
                    int count = Math.min(stack.getCount(), slot.getMaxStackSize(here) - here.getCount());
                    if (count > 0) {
                        here.grow(count);
                        stack.shrink(count);
                        slot.setChanged();
                        moved = true;
                    }
                } else if (pass == 1 && here.isEmpty() && slot.mayPlace(stack)) {
                    slot.set(stack.split(slot.getMaxStackSize(stack)));
                    moved = true;
                }
            }
        }
        return moved;
    }

    protected void clearContainer(Player player, Container container) {
        for (int i = 0; i < container.getContainerSize(); i++) {
            ItemStack stack = container.removeItemNoUpdate(i);
            if (!stack.isEmpty()) player.getInventory().placeItemBackInInventory(stack);
        }
    }

    public void removed(Player player) {
        if (!carried.isEmpty()) {
            // Always puts the stack back into the inventory, while Minecraft drops it when the
            // player is dead or has disconnected.
            player.getInventory().placeItemBackInInventory(carried);
            carried = ItemStack.EMPTY;
        }
    }

    /**
     * Copies straight into the remote menu object, while Minecraft sends changes to the client
     * through a synchronizer.
     */
    public void broadcastChanges() {
        if (remote == null) return;
        for (int i = 0; i < slots.size(); i++) {
            ItemStack here = slots.get(i).getItem();
            if (!ItemStack.matches(remote.slots.get(i).getItem(), here)) remote.slots.get(i).set(here.copy());
        }
        remote.carried = carried.copy();
    }
}
