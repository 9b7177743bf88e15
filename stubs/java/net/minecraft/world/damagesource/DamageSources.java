// Stand-in for Minecraft.
package net.minecraft.world.damagesource;

public final class DamageSources {
    public DamageSource magic() { return new DamageSource("magic"); }
}
