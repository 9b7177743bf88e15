// Stand-in for Minecraft.
package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
    public int tickCount;
    private final Level level;
    private UUID uuid = UUID.randomUUID();
    private final CompoundTag persistentData = new CompoundTag();
    private final Random random = new Random();
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    private int remainingFireTicks;
    private int ticksFrozen;
    private boolean invulnerable;
    private Component customName;

    public Entity(Level level) { this.level = level; }
    public Level level() { return level; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public Vec3 position() { return new Vec3(x, y, z); }
    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }
    public Vec3 getEyePosition() { return new Vec3(x, y + getEyeHeight(), z); }
    /**
     * Always 0 here, so the eye is at the feet, unlike Minecraft, which takes the height from the
     * entity's size.
     */
    protected double getEyeHeight() { return 0; }

    public void teleportTo(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void snapTo(Vec3 position) { teleportTo(position.x, position.y, position.z); }

    public void snapTo(double x, double y, double z, float yRot, float xRot) {
        teleportTo(x, y, z);
        setYRot(yRot);
        setXRot(xRot);
    }

    public float getYRot() { return yRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    public void setYHeadRot(float yHeadRot) { }
    public float getXRot() { return xRot; }
    public void setXRot(float xRot) { this.xRot = xRot; }
    public UUID getUUID() { return uuid; }
    public void setUUID(UUID uuid) { this.uuid = uuid; }
    public CompoundTag getPersistentData() { return persistentData; }
    public Random getRandom() { return random; }
    public void discard() { level.removeEntity(this); }
    public boolean isInvulnerable() { return invulnerable; }
    public void setInvulnerable(boolean invulnerable) { this.invulnerable = invulnerable; }

    /**
     * Does nothing here, unlike Minecraft, which sets an invisible flag.
     */
    public void setInvisible(boolean invisible) { }

    /**
     * Ignored here, unlike Minecraft, which stores a no-gravity flag.
     */
    public void setNoGravity(boolean noGravity) { }
    public Component getCustomName() { return customName; }
    public void setCustomName(Component customName) { this.customName = customName; }
    public void setCustomNameVisible(boolean visible) { }
    public void igniteForSeconds(float seconds) { remainingFireTicks = Math.max(remainingFireTicks, (int) (seconds * 20)); }
    public int getRemainingFireTicks() { return remainingFireTicks; }
    public int getTicksFrozen() { return ticksFrozen; }
    public void setTicksFrozen(int ticksFrozen) { this.ticksFrozen = ticksFrozen; }
    public int getTicksRequiredToFreeze() { return 140; }

    public ItemStack heldItem() { return ItemStack.EMPTY; }

    /**
     * Only counts ticks, fire and freezing here; Minecraft's entity tick also moves and checks the
     * surroundings.
     */
    public void tick() {
        tickCount++;
        if (remainingFireTicks > 0) remainingFireTicks--;
        ticksFrozen = Math.max(0, ticksFrozen - 2);
    }
}
