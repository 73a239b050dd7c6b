package com.cyrorel.menu;

import com.cyrorel.registry.ModMenus;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemContainerContents;

/**
 * Menu du sac à ferraille : ses 27 cases, puis l'inventaire du joueur. Le sac ouvert ne peut
 * pas être déplacé tant que le menu est ouvert.
 */
public class SacMenu extends AbstractContainerMenu {

    private final ItemStack bag;
    private final int bagSlot;
    private final SacContainer sac;

    /** Côté client : la case du sac vient du serveur. */
    public SacMenu(int containerId, Inventory inventory, RegistryFriendlyByteBuf data) {
        // Reads the bag's inventory index as one VarInt. The server must write exactly that value
        // when it opens the menu.
        this(containerId, inventory, data.readVarInt());
    }

    public SacMenu(int containerId, Inventory inventory, int slotIndex) {
        super(ModMenus.SAC.get(), containerId);
        this.bagSlot = slotIndex;
        // Keeps the very stack object from the inventory. stillValid compares by identity, so this
        // must not be a copy.
        this.bag = inventory.getItem(slotIndex);
        this.sac = new SacContainer(bag);
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Bag slots are menu slots 0 to 26, in three rows at y 18, 36 and 54.
                addSlot(new Slot(sac, col + row * 9, 8 + col * 18, 18 + row * 18));
            }
        }
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Main inventory indices 9 to 35 become menu slots 27 to 53.
                addSlot(inventorySlot(inventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            // Hotbar indices 0 to 8 come last, as menu slots 54 to 62.
            addSlot(inventorySlot(inventory, col, 8 + col * 18, 142));
        }
    }

    /** Case d'inventaire ; celle qui porte le sac ouvert est verrouillée. */
    private Slot inventorySlot(Inventory inventory, int inventoryIndex, int x, int y) {
        return new Slot(inventory, inventoryIndex, x, y) {
            @Override
            public boolean mayPickup(Player player) {
                return inventoryIndex != bagSlot; // index seul serait le rang du slot dans le menu
            }
        };
    }

    /** La touche (barre d'action ou main secondaire) du sac ouvert ne l'échange pas non plus. */
    @Override
    public void clicked(int slotId, int button, ClickType type, Player player) {
        // For SWAP the button is the hotbar key or the off-hand code. Only the key naming the
        // bag's own slot is dropped, and every other swap still runs.
        if (type != ClickType.SWAP || button != bagSlot) super.clicked(slotId, button, type, player);
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        // The locked bag slot returns EMPTY, so shift-clicking cannot move the open bag either.
        if (!slot.hasItem() || !slot.mayPickup(player)) return ItemStack.EMPTY;
        ItemStack stack = slot.getItem();
        ItemStack original = stack.copy();
        // From the bag, stacks go to the player slots, filling from the end, so the hotbar comes
        // first. From the player, they go forward into the 27 bag slots.
        boolean moved = index < SacContainer.SIZE
                ? moveItemStackTo(stack, SacContainer.SIZE, slots.size(), true)
                : moveItemStackTo(stack, 0, SacContainer.SIZE, false);
        if (!moved) return ItemStack.EMPTY;
        slot.set(stack.isEmpty() ? ItemStack.EMPTY : stack);
        return original;
    }

    /** Le tri automatique écrit dans l'objet pendant que le sac est ouvert : on relit avant de synchroniser. */
    @Override
    public void broadcastChanges() {
        // A bag with no CONTAINER component counts as EMPTY. The reload runs only when the item
        // and the open container disagree, and before super, so clients receive the reread
        // contents.
        if (!ItemContainerContents.fromItems(sac.getItems())
                .equals(bag.getOrDefault(DataComponents.CONTAINER, ItemContainerContents.EMPTY))) {
            sac.reload();
        }
        super.broadcastChanges();
    }

    @Override
    public boolean stillValid(Player player) {
        // Identity check: the menu closes as soon as that slot holds another stack, even an equal
        // one.
        return player.getInventory().getItem(bagSlot) == bag;
    }
}
