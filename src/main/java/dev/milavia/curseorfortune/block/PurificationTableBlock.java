/*
 * Lets a player open a sealed cache on the server through the purified reward path instead of the
 * cursed one. Outside creative mode it uses up one cache, and it tells the player how many rewards
 * came out.
 */
package dev.milavia.curseorfortune.block;

import dev.milavia.curseorfortune.item.SealedCacheItem;
import dev.milavia.curseorfortune.reward.CacheRewards;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * A sealed cache used on the table opens purified: the tier's purified rewards and no curse, whatever risk it was fed.
 */
public final class PurificationTableBlock extends Block {
    public PurificationTableBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player,
                                          InteractionHand hand, BlockHitResult hitResult) {
        // Any other held item gives PASS, so the game goes on to its normal item or block
        // handling.
        if (!(stack.getItem() instanceof SealedCacheItem cache)) {
            return InteractionResult.PASS;
        }
        // The client only reports success so the hand swings. Opening, shrinking and the message
        // run once, on the server, for a real ServerPlayer.
        if (level.isClientSide() || !(player instanceof ServerPlayer serverPlayer)) {
            return InteractionResult.SUCCESS;
        }
        // The returned reward count is the message's one argument, so a count of 4 reads as "Cache
        // purified: 4 rewards, no curse."
        int rewards = CacheRewards.openPurified(serverPlayer, cache.tier());
        // As with sneak-use, creative mode keeps the cache.
        if (!player.getAbilities().instabuild) {
            stack.shrink(1);
        }
        serverPlayer.sendSystemMessage(Component.translatable("message.curseorfortune.cache_purified", rewards)
                .withStyle(ChatFormatting.AQUA));
        // CONSUME tells the server the use was handled here.
        return InteractionResult.CONSUME;
    }
}
