/*
 * Applies randomly chosen curses to a server player. unleash draws curses by weight from those
 * eligible at a risk level, and for each pick apply turns the curse's action string into an
 * effect, damage, a mob spawn, an explosion, lost experience or a random teleport, then plays a
 * sound. Strength grows with the curse's own severity plus half the combined risk, capped at 5.
 * Lightning, mob spawns and explosions run only while the worldEvents setting is on.
 */
package dev.milavia.curseorfortune.curse;

import dev.milavia.curseorfortune.config.COFConfig;
import dev.milavia.curseorfortune.data.CurseDefinition;
import dev.milavia.curseorfortune.data.CurseDefinitionManager;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.entity.monster.Silverfish;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;

public final class CurseEngine {
    public static List<CurseDefinition> unleash(ServerPlayer player, int risk, int tierSeverity) {
        List<CurseDefinition> pool = new ArrayList<>(CurseDefinitionManager.eligible(risk));
        List<CurseDefinition> chosen = new ArrayList<>();

        // Draws one curse per risk level plus one, at least one, but no more than the pool holds:
        // risk 2 with five eligible curses draws three.
        int count = Math.min(pool.size(), Math.max(1, risk + 1));
        for (int i = 0; i < count && !pool.isEmpty(); i++) {
            // Weighted pick without replacement from the remaining pool
            int total = pool.stream().mapToInt(CurseDefinition::weight).sum();
            // Weights must sum to a positive value, since nextInt needs a positive bound. With
            // weights 5, 3, 2 the total is 10; a roll of 6 leaves 1 after the first and -2 after
            // the second, so the second is chosen.
            int roll = player.getRandom().nextInt(total);
            CurseDefinition selected = pool.get(0);
            for (CurseDefinition candidate : pool) {
                roll -= candidate.weight();
                if (roll < 0) {
                    selected = candidate;
                    break;
                }
            }
            // Removing the pick keeps a curse from being drawn twice in one call.
            pool.remove(selected);
            chosen.add(selected);
            // The tier's severity is added to the risk before apply halves it.
            apply(player, selected, risk + tierSeverity);
            player.sendSystemMessage(Component.translatable(
                    "message.curseorfortune.curse_unleashed",
                    Component.translatable("curse.curseorfortune." + selected.id().getPath())
            ).withStyle(ChatFormatting.DARK_PURPLE));
        }

        // The caller gets an unmodifiable list of the curses in the order they were applied.
        return List.copyOf(chosen);
    }

    private static void apply(ServerPlayer player, CurseDefinition curse, int combinedRisk) {
        // Integer halving: curse severity 2 with combined risk 3 gives 2 + 1 = 3, and with the
        // default 240-tick base the duration is 720 ticks.
        int severity = Math.min(5, curse.severity() + combinedRisk / 2);
        int duration = COFConfig.BASE_CURSE_DURATION.get() * Math.max(1, severity);

        switch (curse.action()) {
            // Most amplifiers are severity / 2, so severity 3 gives amplifier 1, level II.
            case "weakness" -> effect(player, MobEffects.WEAKNESS, duration, severity / 2);
            case "hunger" -> effect(player, MobEffects.HUNGER, duration, severity / 2);
            case "slowness" -> effect(player, MobEffects.SLOWNESS, duration, severity / 2);
            case "mining_fatigue" -> effect(player, MobEffects.MINING_FATIGUE, duration, severity / 2);
            // Poison and wither cap the amplifier at 1 and last a half or a third as long, which
            // effect then raises to at least 20 ticks.
            case "poison" -> effect(player, MobEffects.POISON, duration / 2, Math.min(1, severity / 3));
            case "wither" -> effect(player, MobEffects.WITHER, duration / 3, Math.min(1, severity / 3));
            case "blindness" -> effect(player, MobEffects.BLINDNESS, duration / 2, 0);
            case "darkness" -> effect(player, MobEffects.DARKNESS, duration / 2, 0);
            case "fire" -> player.igniteForSeconds(3 + severity * 2);
            // Frozen ticks start past the freezing threshold by 60 plus 30 per severity point.
            case "freeze" -> player.setTicksFrozen(player.getTicksRequiredToFreeze() + 60 + severity * 30);
            case "lightning" -> lightning(player);
            case "phantoms" -> spawnPhantoms(player, 1 + severity / 2);
            case "silverfish" -> spawnSilverfish(player, 2 + severity);
            case "explosion" -> explosion(player, severity);
            case "equipment_damage" -> damageEquipment(player, 8 + severity * 6);
            // The drain is clamped to the player's total experience: severity 3 removes 40 points,
            // or all of them if the player has fewer.
            case "xp_drain" -> player.giveExperiencePoints(-Math.min(player.totalExperience, 10 + severity * 10));
            case "teleport" -> teleport(player, 8 + severity * 4);
            // At severity 0, severity - 1 is negative; effect clamps it to 0.
            case "ominous" -> effect(player, MobEffects.BAD_OMEN, duration * 2, Math.min(4, severity - 1));
            case "gravity" -> effect(player, MobEffects.LEVITATION, 35 + severity * 8, Math.min(2, severity / 2));
            case "fragile" -> {
                effect(player, MobEffects.WEAKNESS, duration, 1);
                effect(player, MobEffects.MINING_FATIGUE, duration, 1);
                player.hurt(player.damageSources().magic(), 2.0F + severity);
            }
            // Any unrecognized action string falls back to Bad Luck.
            default -> effect(player, MobEffects.UNLUCK, duration, severity / 2);
        }

        // Pitch drops with severity, from 1.37 at 1 to 1.05 at 5.
        player.level().playSound(null, player.blockPosition(), SoundEvents.WITHER_AMBIENT,
                SoundSource.PLAYERS, 0.75F, 1.45F - severity * 0.08F);
    }

    private static void effect(ServerPlayer player, Holder<MobEffect> effect, int duration, int amplifier) {
        // Duration is raised to at least 20 ticks and the amplifier to at least 0, so short or
        // negative values still apply.
        player.addEffect(new MobEffectInstance(effect, Math.max(20, duration), Math.max(0, amplifier)));
    }

    private static void lightning(ServerPlayer player) {
        if (!COFConfig.WORLD_EVENTS.get()) {
            return;
        }
        Entity created = BuiltInRegistries.ENTITY_TYPE
                .getValue(Identifier.withDefaultNamespace("lightning_bolt"))
                .create(player.level(), EntitySpawnReason.TRIGGERED);
        // The instanceof check skips the spawn if the lookup does not yield a bolt.
        if (created instanceof LightningBolt bolt) {
            bolt.snapTo(player.position());
            player.level().addFreshEntity(bolt);
        }
    }

    private static void spawnPhantoms(ServerPlayer player, int count) {
        if (!COFConfig.WORLD_EVENTS.get()) {
            return;
        }
        for (int i = 0; i < count; i++) {
            Entity created = BuiltInRegistries.ENTITY_TYPE
                    .getValue(Identifier.withDefaultNamespace("phantom"))
                    .create(player.level(), EntitySpawnReason.TRIGGERED);
            if (created instanceof Phantom phantom) {
                // Each phantom lands within 4 blocks horizontally and 8 + i blocks up, so they
                // stack one above another.
                phantom.snapTo(player.getX() + player.getRandom().nextInt(9) - 4.0D,
                        player.getY() + 8.0D + i,
                        player.getZ() + player.getRandom().nextInt(9) - 4.0D,
                        0.0F,
                        0.0F);
                phantom.setTarget(player);
                // Persistence keeps spawned phantoms from despawning.
                phantom.setPersistenceRequired();
                player.level().addFreshEntity(phantom);
            }
        }
    }

    private static void spawnSilverfish(ServerPlayer player, int count) {
        if (!COFConfig.WORLD_EVENTS.get()) {
            return;
        }
        for (int i = 0; i < count; i++) {
            Entity created = BuiltInRegistries.ENTITY_TYPE
                    .getValue(Identifier.withDefaultNamespace("silverfish"))
                    .create(player.level(), EntitySpawnReason.TRIGGERED);
            if (created instanceof Silverfish silverfish) {
                // Silverfish appear within 2 blocks horizontally at the player's own height.
                silverfish.snapTo(player.getX() + player.getRandom().nextDouble() * 4.0D - 2.0D,
                        player.getY(),
                        player.getZ() + player.getRandom().nextDouble() * 4.0D - 2.0D,
                        0.0F,
                        0.0F);
                silverfish.setTarget(player);
                player.level().addFreshEntity(silverfish);
            }
        }
    }

    private static void explosion(ServerPlayer player, int severity) {
        if (!COFConfig.WORLD_EVENTS.get()) {
            return;
        }
        // ExplosionInteraction.NONE hurts entities without breaking blocks; power is 1 plus 0.35
        // per severity point, 2.75 at severity 5.
        player.level().explode(null, player.getX(), player.getY(), player.getZ(), 1.0F + severity * 0.35F,
                Level.ExplosionInteraction.NONE);
    }

    private static void damageEquipment(ServerPlayer player, int amount) {
        // Only armor slots are hit; held items are left alone.
        for (EquipmentSlot slot : new EquipmentSlot[]{
                EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET}) {
            ItemStack stack = player.getItemBySlot(slot);
            if (!stack.isEmpty()) {
                stack.hurtAndBreak(amount, player, slot);
            }
        }
    }

    private static void teleport(ServerPlayer player, int radius) {
        // Teleport is not gated by worldEvents. It makes up to 12 tries at a random spot within
        // radius blocks on each axis, at the heightmap top; if all fail the player stays put.
        // Severity 3 gives radius 8 + 12 = 20.
        for (int attempt = 0; attempt < 12; attempt++) {
            double x = player.getX() + player.getRandom().nextInt(radius * 2 + 1) - radius;
            double z = player.getZ() + player.getRandom().nextInt(radius * 2 + 1) - radius;
            BlockPos top = player.level().getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    BlockPos.containing(x, player.getY(), z));
            if (player.randomTeleport(x, top.getY(), z, true)) {
                return;
            }
        }
    }

    private CurseEngine() {
    }
}
