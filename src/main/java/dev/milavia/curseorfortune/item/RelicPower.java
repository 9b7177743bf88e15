/*
 * Six relic powers, each pairing a beneficial boon effect with a harmful price effect. RelicItem
 * always applies the boon and applies the price only on cursed relics, and ModItems registers a
 * purified and a cursed item for each power.
 */
package dev.milavia.curseorfortune.item;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;

public enum RelicPower {
    CROWN("crown", MobEffects.LUCK, MobEffects.UNLUCK),
    BOOTS("boots", MobEffects.SPEED, MobEffects.HUNGER),
    BLADE("blade", MobEffects.STRENGTH, MobEffects.WEAKNESS),
    AEGIS("aegis", MobEffects.RESISTANCE, MobEffects.SLOWNESS),
    CHARM("charm", MobEffects.REGENERATION, MobEffects.POISON),
    PICK("pick", MobEffects.HASTE, MobEffects.MINING_FATIGUE);

    /**
     * Suffix for the purified_ and cursed_ item ids.
     */
    private final String id;
    private final Holder<MobEffect> boon;
    private final Holder<MobEffect> price;

    RelicPower(String id, Holder<MobEffect> boon, Holder<MobEffect> price) {
        this.id = id;
        this.boon = boon;
        this.price = price;
    }

    public String id() {
        return id;
    }

    public Holder<MobEffect> boon() {
        return boon;
    }

    public Holder<MobEffect> price() {
        return price;
    }
}
