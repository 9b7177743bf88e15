package dev.milavia.curseorfortune.util;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public final class ItemDelivery {
    private ItemDelivery() {
    }

    /** Puts the stack into the inventory; whatever does not fit is dropped at the player. */
    public static void giveOrDrop(ServerPlayer player, ItemStack stack) {
        if (!player.addItem(stack)) {
            player.drop(stack, false);
        }
    }
}
