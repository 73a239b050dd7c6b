package com.cyrorel.menu;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemContainerContents;

/**
 * Les 27 cases d'un sac à ferraille, lues dans le composant {@code CONTAINER} de l'objet ;
 * chaque changement y est réécrit.
 */
public class SacContainer extends SimpleContainer {

    public static final int SIZE = 27;

    private final ItemStack bag;

    public SacContainer(ItemStack bag) {
        super(SIZE);
        this.bag = bag;
        reload();
    }

    /** Relit le contenu de l'objet sac. */
    public void reload() {
        bag.getOrDefault(DataComponents.CONTAINER, ItemContainerContents.EMPTY).copyInto(getItems());
    }

    /** Range la pile dans le sac ; rend ce qui n'a pas tenu. */
    public ItemStack insert(ItemStack stack) {
        return addItem(stack);
    }

    /** Réécrit le contenu dans l'objet sac. */
    public void flushToStack() {
        bag.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(getItems()));
    }

    @Override
    public void setChanged() {
        super.setChanged();
        flushToStack();
    }
}
