// Stand-in for Minecraft.
package net.minecraft.world.entity.player;

import java.util.*;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public int selected;
    private final Player player;
    private final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));

    public Inventory(Player player) { this.player = player; }
    public List<ItemStack> getNonEquipmentItems() { return items; }

    /** Fills matching stacks first, then empty slots; what does not fit stays in the given stack. */
    public boolean add(ItemStack stack) {
        for (ItemStack slot : items) {
            // An empty stack returns true here; Minecraft's add returns false for it.
            if (stack.isEmpty()) return true;
            // Damaged stacks merge too; Minecraft gives them only an empty slot.
            if (!slot.isEmpty() && ItemStack.isSameItemSameComponents(slot, stack)) {
                int moved = Math.min(stack.getCount(), slot.getMaxStackSize() - slot.getCount());
                slot.setCount(slot.getCount() + moved);
                stack.shrink(moved);
            }
        }
        for (int i = 0; i < items.size() && !stack.isEmpty(); i++) {
            if (items.get(i).isEmpty()) {
                ItemStack placed = stack.copy();
                placed.setCount(Math.min(stack.getCount(), stack.getMaxStackSize()));
                items.set(i, placed);
                stack.shrink(placed.getCount());
            }
        }
        return stack.isEmpty();
    }

    public void tick() {
        for (int i = 0; i < items.size(); i++) items.get(i).inventoryTick(player.level(), player, i == selected ? EquipmentSlot.MAINHAND : null);
        player.getOffhandItem().inventoryTick(player.level(), player, EquipmentSlot.OFFHAND);
    }
}
