// Stand-in for Minecraft.
package net.minecraft.world.entity.decoration;

import net.minecraft.core.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemFrame extends Entity {
    private ItemStack item = ItemStack.EMPTY;

    /**
     * The direction is ignored here and the frame is centred in the block, while Minecraft faces
     * the frame that way against the block's side.
     */
    public ItemFrame(Level level, BlockPos pos, Direction direction) {
        super(level);
        teleportTo(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5);
    }

    public void setItem(ItemStack item, boolean update) { this.item = item; }

    @Override
    public ItemStack heldItem() { return item; }
}
