package dev.milavia.curseorfortune.reward;

import dev.milavia.curseorfortune.config.COFConfig;
import dev.milavia.curseorfortune.curse.CurseEngine;
import dev.milavia.curseorfortune.item.CacheTier;
import dev.milavia.curseorfortune.util.ItemDelivery;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

/** Rolls loot tables server-side and delivers the results. */
public final class CacheRewards {
    private CacheRewards() {
    }

    /** Opens a purified cache of the given tier. Returns how many item stacks were given. */
    public static int openPurified(ServerPlayer player, CacheTier tier) {
        return roll(player, Identifier.fromNamespaceAndPath("curseorfortune",
                        "gameplay/purified/" + tier.id()),
                0.0f);
    }

    /**
     * Opens a cursed cache offered at the given risk. The risk raises the
     * loot luck and selects the reward table, and a curse is then unleashed
     * on the player. Returns how many reward stacks were given.
     */
    public static int openCursed(ServerPlayer player, CacheTier tier, int risk) {
        // Negative risk counts as 0, so the bonus is never negative and the curse never gets a
        // negative risk.
        int clampedRisk = Math.max(0, risk);
        // Risk above 3 still raises the luck bonus and the curse, but reuses the risk_3 table. For
        // example, risk 5 with 0.5 luck per feed gives a 2.5 luck bonus and rolls risk_3.
        int rewardTableRisk = Math.min(3, clampedRisk); // tables exist for risk 0..3.
        float luckBonus = (float) (clampedRisk * COFConfig.REWARD_LUCK_PER_FEED.get());
        int rewards = roll(player, Identifier.fromNamespaceAndPath("curseorfortune",
                "gameplay/cursed/" + tier.id() + "/risk_" + rewardTableRisk), luckBonus);
        // The curse comes only after the rewards have been rolled and handed out.
        CurseEngine.unleash(player, clampedRisk, tier.baseSeverity());
        return rewards;
    }

    private static int roll(ServerPlayer player, Identifier tableId, float luck) {
        ServerLevel level = player.level();
        LootTable table = level.getServer().reloadableRegistries()
                .getLootTable(ResourceKey.create(Registries.LOOT_TABLE, tableId));
        LootParams params = new LootParams.Builder(level)
                .withParameter(LootContextParams.ORIGIN, player.position())
                .withParameter(LootContextParams.THIS_ENTITY, player)
                .withLuck(player.getLuck() + luck)
                .create(LootContextParamSets.CHEST);
        List<ItemStack> rewards = table.getRandomItems(params);
        rewards.forEach(stack -> ItemDelivery.giveOrDrop(player, stack));
        // This counts stacks, not items.
        return rewards.size();
    }
}
