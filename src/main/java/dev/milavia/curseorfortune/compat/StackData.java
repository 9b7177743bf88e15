/*
 * Reads and writes an item stack's custom-data component as a compound tag. Readers work on a copy
 * of the stored tag, so changes reach the stack only through set or setRoot, which store the whole
 * root again.
 */
package dev.milavia.curseorfortune.compat;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

public final class StackData {
    public static boolean hasTag(ItemStack stack) {
        return !stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).isEmpty();
    }

    public static CompoundTag root(ItemStack stack) {
        return stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
    }

    public static boolean contains(ItemStack stack, String key) {
        return root(stack).contains(key);
    }

    /**
     * Returns the child under key, or a new empty compound that is not attached to the stack; pass
     * it to set to keep any edits.
     */
    public static CompoundTag getOrCreate(ItemStack stack, String key) {
        CompoundTag root = root(stack);
        return root.getCompound(key).orElseGet(CompoundTag::new);
    }

    public static void set(ItemStack stack, String key, CompoundTag child) {
        CompoundTag root = root(stack);
        root.put(key, child);
        CustomData.set(DataComponents.CUSTOM_DATA, stack, root);
    }

    public static void setRoot(ItemStack stack, CompoundTag root) {
        CustomData.set(DataComponents.CUSTOM_DATA, stack, root);
    }

    private StackData() {
    }
}
