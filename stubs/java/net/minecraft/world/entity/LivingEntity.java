// Stand-in for Minecraft.
package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.core.Holder;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    private final Map<Holder<MobEffect>, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health = 20.0F;

    public LivingEntity(Level level) { super(level); }

    /** A weaker or shorter instance of an effect already present does not replace it. */
    public boolean addEffect(MobEffectInstance effect) {
        MobEffectInstance current = effects.get(effect.getEffect());
        // A weaker but longer effect is dropped here, unlike Minecraft, which keeps it hidden
        // under the stronger one.
        if (current != null && (current.getAmplifier() > effect.getAmplifier()
                || current.getAmplifier() == effect.getAmplifier() && current.getDuration() >= effect.getDuration())) return false;
        effects.put(effect.getEffect(), effect);
        return true;
    }

    public MobEffectInstance getEffect(Holder<MobEffect> effect) { return effects.get(effect); }
    public Iterable<MobEffectInstance> getActiveEffects() { return effects.values(); }
    public float getHealth() { return health; }
    public DamageSources damageSources() { return new DamageSources(); }

    public boolean hurt(DamageSource source, float amount) {
        if (isInvulnerable()) return false;
        // Takes the full amount with no armour, hurt cooldown or death here, unlike Minecraft.
        health = Math.max(0.0F, health - amount);
        return true;
    }

    public float getLuck() {
        MobEffectInstance luck = effects.get(MobEffects.LUCK);
        MobEffectInstance unluck = effects.get(MobEffects.UNLUCK);
        return (luck == null ? 0 : luck.getAmplifier() + 1) - (unluck == null ? 0 : unluck.getAmplifier() + 1);
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }

    /** The stand-in's level has nothing to collide with, so every spot is free. */
    public boolean randomTeleport(double x, double y, double z, boolean broadcast) {
        teleportTo(x, y, z);
        return true;
    }

    @Override
    public ItemStack heldItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }

    @Override
    public void tick() {
        super.tick();
        effects.values().removeIf(effect -> !effect.tick());
    }
}
