/*
 * Registers the "/curseorfortune dev" command tree for testing. The kit, arena, cache and unleash
 * subcommands each resolve the executing player and hand off to a private helper. The helpers give
 * items, build a showcase arena with display stands, or start curses through CurseEngine. Each
 * helper's int return becomes the command's result.
 */
package dev.milavia.curseorfortune.event;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import dev.milavia.curseorfortune.compat.StackData;
import dev.milavia.curseorfortune.curse.CurseEngine;
import dev.milavia.curseorfortune.item.CacheTier;
import dev.milavia.curseorfortune.item.RelicPower;
import dev.milavia.curseorfortune.registry.ModBlocks;
import dev.milavia.curseorfortune.registry.ModItems;
import dev.milavia.curseorfortune.util.ItemDelivery;

import java.util.Arrays;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "curseorfortune")
public final class CommandEvents {
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // The permission check sits on "dev", so it covers every subcommand. getPlayerOrException
        // makes the command fail when the source isn't a player, for example the console.
        event.getDispatcher().register(Commands.literal("curseorfortune")
                .then(Commands.literal("dev")
                        .requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                        .then(Commands.literal("kit").executes(context -> kit(context.getSource().getPlayerOrException())))
                        .then(Commands.literal("arena").executes(context -> arena(context.getSource().getPlayerOrException())))
                        .then(Commands.literal("cache")
                                .then(Commands.argument("tier", StringArgumentType.word())
                                        .suggests((ctx, builder) -> SharedSuggestionProvider.suggest(Arrays.stream(CacheTier.values()).map(tier -> tier.name().toLowerCase(Locale.ROOT)), builder))
                                        .then(Commands.argument("risk", IntegerArgumentType.integer(0, 3))
                                                .executes(context -> cache(context.getSource().getPlayerOrException(),
                                                        StringArgumentType.getString(context, "tier"),
                                                        IntegerArgumentType.getInteger(context, "risk"))))))
                        .then(Commands.literal("unleash")
                                .then(Commands.argument("risk", IntegerArgumentType.integer(0, 3))
                                        .executes(context -> unleash(context.getSource().getPlayerOrException(),
                                                IntegerArgumentType.getInteger(context, "risk")))))));
    }

    /**
     * Gives one purification table, 16 salt, 16 shards, three caches of each tier, and one
     * purified and one cursed relic for every power.
     */
    private static int kit(ServerPlayer player) {
        ItemDelivery.giveOrDrop(player, new ItemStack(ModItems.PURIFICATION_TABLE.get()));
        ItemDelivery.giveOrDrop(player, new ItemStack(ModItems.PURIFYING_SALT.get(), 16));
        ItemDelivery.giveOrDrop(player, new ItemStack(ModItems.MALEDICTION_SHARD.get(), 16));
        for (CacheTier tier : CacheTier.values()) {
            ItemDelivery.giveOrDrop(player, new ItemStack(ModItems.CACHES.get(tier).get(), 3));
        }
        for (RelicPower power : RelicPower.values()) {
            ItemDelivery.giveOrDrop(player, new ItemStack(ModItems.PURIFIED_RELICS.get(power).get()));
            ItemDelivery.giveOrDrop(player, new ItemStack(ModItems.CURSED_RELICS.get(power).get()));
        }
        player.sendSystemMessage(Component.translatable("command.curseorfortune.dev_kit"));
        return 1;
    }

    private static int cache(ServerPlayer player, String rawTier, int risk) {
        final CacheTier tier;
        try {
            // valueOf matches enum names exactly, hence the uppercase step. A word that matches no
            // tier ends up in the catch, which sends a red message and returns 0.
            tier = CacheTier.valueOf(rawTier.toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException exception) {
            player.sendSystemMessage(Component.translatable("command.curseorfortune.unknown_tier", rawTier)
                    .withStyle(ChatFormatting.RED));
            return 0;
        }
        final ItemStack stack = new ItemStack(ModItems.CACHES.get(tier).get());
        // The stack's root tag is read, given the risk under "CurseFeeds", and then written back
        // with setRoot before the stack is handed over.
        final CompoundTag cacheData = StackData.root(stack);
        cacheData.putInt("CurseFeeds", risk);
        StackData.setRoot(stack, cacheData);
        ItemDelivery.giveOrDrop(player, stack);
        return 1;
    }

    private static int unleash(ServerPlayer player, int risk) {
        // The command result is the number of entries CurseEngine.unleash returns.
        return CurseEngine.unleash(player, risk, 1).size();
    }

    private static int arena(ServerPlayer player) {
        final ServerLevel level = player.level();
        // The arena's origin is one block below the player's feet and five blocks toward +z. All
        // later offsets are measured from it.
        final BlockPos origin = player.blockPosition().offset(0, -1, 5);
        // Clear showcase stands left from an earlier arena
        level.getEntitiesOfClass(ArmorStand.class, new AABB(origin).inflate(16), stand -> stand.getPersistentData().getBooleanOr("curseorfortune_showcase", false)).forEach(Entity::discard);
        for (int x = -8; x <= 8; x++) {
            for (int z = -2; z <= 10; z++) {
                // The floor covers x -8..8 and z -2..10, a 17 by 13 area, with crying obsidian on
                // its outer ring.
                final boolean border = Math.abs(x) == 8 || z == -2 || z == 10;
                level.setBlockAndUpdate(origin.offset(x, 0, z), (border ? Blocks.CRYING_OBSIDIAN : Blocks.POLISHED_DEEPSLATE).defaultBlockState());
            }
        }
        for (int x = -8; x <= 8; x++) {
            for (int y = 1; y <= 6; y++) {
                // The back wall stands at z 10, six blocks high. Any cell where x + y is a
                // multiple of 4 becomes amethyst, e.g. x -5, y 1 gives -4, so that cell is
                // amethyst.
                final boolean rune = (x + y) % 4 == 0;
                level.setBlockAndUpdate(origin.offset(x, y, 10), (rune ? Blocks.AMETHYST_BLOCK : Blocks.DEEPSLATE_TILES).defaultBlockState());
            }
        }
        // These are three pedestals at x -5, 0 and 5, two rows in front of the table at z 6.
        for (int x : new int[]{-5, 0, 5}) {
            level.setBlockAndUpdate(origin.offset(x, 1, 2), Blocks.CHISELED_DEEPSLATE.defaultBlockState());
            level.setBlockAndUpdate(origin.offset(x, 2, 2), Blocks.AMETHYST_BLOCK.defaultBlockState());
        }
        level.setBlockAndUpdate(origin.offset(0, 1, 6), Blocks.CRYING_OBSIDIAN.defaultBlockState());
        level.setBlockAndUpdate(origin.offset(0, 2, 6), ModBlocks.PURIFICATION_TABLE.get().defaultBlockState());

        // Starting at -5 and stepping by 5 puts the first three tiers over the three pedestals at
        // height 3.
        int cacheX = -5;
        for (CacheTier tier : CacheTier.values()) {
            final ItemStack stack = new ItemStack(ModItems.CACHES.get(tier).get());
            final CompoundTag cacheData = StackData.root(stack);
            // The tier's ordinal becomes its risk, so the first tier shows risk 0, the second 1,
            // and so on.
            cacheData.putInt("CurseFeeds", tier.ordinal());
            StackData.setRoot(stack, cacheData);
            placeDisplay(level, origin.offset(cacheX, 3, 2), stack);
            cacheX += 5;
        }
        // Relics are spaced three blocks apart from x -7 along z 8, with the purified form at
        // height 2 and the cursed form above it at height 4.
        int relicX = -7;
        for (RelicPower power : RelicPower.values()) {
            placeDisplay(level, origin.offset(relicX, 2, 8), new ItemStack(ModItems.PURIFIED_RELICS.get(power).get()));
            placeDisplay(level, origin.offset(relicX, 4, 8), new ItemStack(ModItems.CURSED_RELICS.get(power).get()));
            relicX += 3;
        }
        player.sendSystemMessage(Component.translatable("command.curseorfortune.dev_arena"));
        return 1;
    }

    private static void placeDisplay(ServerLevel level, BlockPos pos, ItemStack stack) {
        // Adding 0.5 centres the stand on its block.
        final ArmorStand stand = new ArmorStand(level, pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
        stand.setInvisible(true);
        stand.setNoGravity(true);
        stand.setInvulnerable(true);
        stand.setItemSlot(EquipmentSlot.MAINHAND, stack);
        stand.setCustomName(stack.getHoverName());
        stand.setCustomNameVisible(true);
        // This flag is what arena looks for when clearing earlier displays.
        stand.getPersistentData().putBoolean("curseorfortune_showcase", true);
        level.addFreshEntity(stand);
    }

    private CommandEvents() {
    }
}
