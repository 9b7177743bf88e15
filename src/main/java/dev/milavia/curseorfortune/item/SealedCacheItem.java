/*
 * Sealed cache item that stores a per-stack curse counter under a custom data key. On the server,
 * plain use feeds the curse by one, up to the configured maximum, with a cooldown, a sound and a
 * chat message. Sneak-use passes the tier and counter to CacheRewards.openCursed, consumes one
 * cache outside creative mode and reports the reward count. The tooltip and the glint both read
 * the same counter.
 */
package dev.milavia.curseorfortune.item;

import dev.milavia.curseorfortune.compat.StackData;
import dev.milavia.curseorfortune.config.COFConfig;
import dev.milavia.curseorfortune.reward.CacheRewards;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;

public final class SealedCacheItem extends Item {
    /**
     * Key of the curse counter inside the stack's root tag, which is read and written through
     * StackData.
     */
    private static final String RISK_KEY = "CurseFeeds";

    private final CacheTier tier;

    public SealedCacheItem(CacheTier tier, Properties properties) {
        super(properties);
        this.tier = tier;
    }

    public CacheTier tier() {
        return tier;
    }

    /**
     * Returns 0 for a stack that has never been fed.
     */
    public static int risk(ItemStack stack) {
        return StackData.root(stack).getIntOr(RISK_KEY, 0);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // The client only reports success, and every counter change and reward happens on the
        // server.
        if (level.isClientSide() || !(player instanceof ServerPlayer serverPlayer)) {
            return InteractionResult.SUCCESS;
        }
        int risk = risk(stack);
        if (player.isShiftKeyDown()) { // Sneak-use opens the cache with the accumulated curse.
            int rewards = CacheRewards.openCursed(serverPlayer, tier, risk);
            // Creative players keep the cache.
            if (!player.getAbilities().instabuild) {
                stack.shrink(1);
            }
            serverPlayer.sendSystemMessage(Component.translatable("message.curseorfortune.cache_opened_cursed",
                    rewards, risk).withStyle(tier.color()));
            return InteractionResult.CONSUME;
        }
        int maximum = COFConfig.MAX_CURSE_FEEDS.get();
        // At or above the cap the feed is refused with a low bass note, and the counter is left
        // unchanged.
        if (risk >= maximum) {
            player.sendSystemMessage(Component.translatable("message.curseorfortune.risk_max", risk)
                    .withStyle(ChatFormatting.RED));
            level.playSound(null, player.blockPosition(), SoundEvents.NOTE_BLOCK_BASS.get(),
                    SoundSource.PLAYERS, 0.6F, 0.65F);
            return InteractionResult.FAIL;
        }
        // Read-modify-write: the counter is incremented and the whole root tag is stored back on
        // the stack.
        CompoundTag root = StackData.root(stack);
        root.putInt(RISK_KEY, risk + 1);
        StackData.setRoot(stack, root);
        // An 8-tick cooldown on this item spaces out successive feeds.
        player.getCooldowns().addCooldown(stack, 8);
        // Pitch rises with the counter before this feed. With maximum 10, risk 0 gives 0.75 and
        // risk 9 gives 0.75 + 0.9 * 0.45 = 1.155.
        level.playSound(null, player.blockPosition(), SoundEvents.RESPAWN_ANCHOR_CHARGE, SoundSource.PLAYERS,
                0.55F, 0.75F + (float) risk / maximum * 0.45F);
        player.sendSystemMessage(Component.translatable("message.curseorfortune.curse_fed", risk + 1, maximum)
                .withStyle(ChatFormatting.DARK_PURPLE));
        return InteractionResult.CONSUME;
    }

    @Override
    public boolean isFoil(ItemStack stack) {
        return risk(stack) > 0 || super.isFoil(stack);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> tooltip, TooltipFlag flag) {
        int risk = risk(stack);
        int maximum = COFConfig.MAX_CURSE_FEEDS.get();
        // Ten-slot bar, rounded and clamped to 0..10. For example, risk 3 of maximum 8 gives
        // round(3.75) = 4 filled diamonds.
        int filled = Math.max(0, Math.min(10, Math.round(risk * 10.0F / maximum)));
        tooltip.accept(Component.translatable("tooltip.curseorfortune.cache_risk", risk, maximum)
                .withStyle(riskColor(risk, maximum)));
        tooltip.accept(Component.literal("◆".repeat(filled) + "◇".repeat(10 - filled))
                .withStyle(riskColor(risk, maximum)));
        tooltip.accept(Component.translatable("tooltip.curseorfortune.cache_feed").withStyle(ChatFormatting.GRAY));
        tooltip.accept(Component.translatable("tooltip.curseorfortune.cache_open").withStyle(ChatFormatting.DARK_GRAY));
        tooltip.accept(Component.translatable("tooltip.curseorfortune.cache_purify").withStyle(ChatFormatting.AQUA));
    }

    /**
     * Red at or over the cap, and light purple from three quarters upward (risk 6 of 8 qualifies,
     * since 24 >= 24). Dark purple once fed at all, and grey while untouched.
     */
    private static ChatFormatting riskColor(int risk, int maximum) {
        if (risk >= maximum) {
            return ChatFormatting.RED;
        }
        if (risk * 4 >= maximum * 3) {
            return ChatFormatting.LIGHT_PURPLE;
        }
        return risk > 0 ? ChatFormatting.DARK_PURPLE : ChatFormatting.GRAY;
    }
}
