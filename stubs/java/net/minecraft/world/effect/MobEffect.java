// Stand-in for Minecraft.
package net.minecraft.world.effect;

import net.minecraft.network.chat.Component;

public final class MobEffect {
    private final String name;

    MobEffect(String name) { this.name = name; }
    public Component getDisplayName() { return Component.translatable("effect.minecraft." + name); }

    @Override
    public String toString() { return name; }
}
