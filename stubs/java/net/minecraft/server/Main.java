// Stand-in for Minecraft: the server start. Loads the mods, logs in the player Dev and reads console lines.
package net.minecraft.server;

import java.io.*;
import java.util.*;

import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.gametest.framework.GameTestRunner;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.*;
import net.minecraftforge.api.distmarker.Dist;

public final class Main {
    public static void main(String[] args) throws IOException {
        // Builds a server with no settings file, world folder or network, unlike Minecraft's
        // start, which reads and opens these.
        MinecraftServer server = new MinecraftServer(Dist.DEDICATED_SERVER);
        ServerPlayer player = server.login("Dev");
        System.out.println("Console: /<command>, op, deop, hold N, sneak, use, useon X Y Z, tick [N], inv, status, world,"
                + " gamemode creative|survival, tab, relog, reload, recipes, gametest, stop");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // Each console line runs at once on this thread, not queued for the next server tick as in
        // Minecraft's console.
        for (String line; (line = in.readLine()) != null; ) {
            try {
                if (!handle(server, player, line.trim())) break;
            } catch (RuntimeException exception) {
                System.out.println("Bad console line: " + exception);
            }
        }
    }

    /** Runs one console line for the player; false once the line is "stop". */
    public static boolean handle(MinecraftServer server, ServerPlayer player, String line) {
        String[] words = line.split(" +");
        switch (words[0]) {
            case "" -> { }
            case "stop" -> {
                return false;
            }
            // Sets the level on the player directly, unlike Minecraft's op, which writes to the
            // operator list.
            case "op" -> player.permissionLevel = 4;
            case "deop" -> player.permissionLevel = 0;
            case "hold" -> player.getInventory().selected = Integer.parseInt(words[1]);
            case "sneak" -> player.setShiftKeyDown(!player.isShiftKeyDown());
            case "use" -> use(player);
            case "useon" -> {
                BlockPos pos = new BlockPos(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
                var state = player.level().getBlockState(pos);
                // As in the game, sneaking with an item in hand skips the block's own use.
                var result = player.isShiftKeyDown() ? null : state.useItemOn(player.getItemInHand(InteractionHand.MAIN_HAND),
                        player.level(), player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
                System.out.println("Used on " + BuiltInRegistries.BLOCK.getKey(state.getBlock()) + ": " + result);
            }
            case "tick" -> {
                for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) server.tick();
            }
            case "inv" -> {
                for (int slot = 0; slot < 36; slot++) printStack("Slot " + slot, player.getInventory().getNonEquipmentItems().get(slot));
            }
            case "status" -> status(player);
            case "world" -> world(server);
            case "gamemode" -> player.setGameMode(GameType.valueOf(words[1].toUpperCase(Locale.ROOT)));
            case "tab" -> BuiltInRegistries.CREATIVE_MODE_TAB.keySet().forEach(id -> {
                CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(id);
                System.out.println("Tab " + id + ": " + tab.getDisplayName().getString() + ", icon " + tab.getIconItem().getHoverName().getString());
                tab.getDisplayItems().forEach(stack -> System.out.println("  " + stack.getHoverName().getString()));
            });
            case "relog" -> server.relog(player);
            case "reload" -> server.reloadResources();
            case "recipes" -> server.getRecipeManager().getRecipeIds().forEach(System.out::println);
            case "gametest" -> GameTestRunner.runAll(server.overworld());
            default -> {
                if (line.startsWith("/")) server.getCommands().performPrefixedCommand(player, line);
                else System.out.println("Unknown console line: " + line);
            }
        }
        return true;
    }

    private static void use(Player player) {
        ItemStack stack = player.getItemInHand(InteractionHand.MAIN_HAND);
        if (stack.isEmpty()) System.out.println("Nothing in hand");
        else if (player.getCooldowns().isOnCooldown(stack)) System.out.println("Cooling down");
        else System.out.println("Used: " + stack.getItem().use(player.level(), player, InteractionHand.MAIN_HAND));
    }

    private static void printStack(String slot, ItemStack stack) {
        if (stack.isEmpty()) return;
        System.out.println(slot + ": " + stack.getCount() + " x " + stack.getHoverName().getString() + (stack.hasFoil() ? " (glint)" : ""));
        for (Component line : stack.getTooltipLines()) System.out.println("    " + line.getString() + colour(line));
    }

    private static String colour(Component text) {
        return text.getStyle().color() == null ? "" : "  [" + text.getStyle().color().name().toLowerCase(Locale.ROOT) + "]";
    }

    private static void status(ServerPlayer player) {
        System.out.printf("Held slot %d, sneaking %s, game mode %s, operator %s%n", player.getInventory().selected, player.isShiftKeyDown(),
                player.gameMode().name().toLowerCase(Locale.ROOT), player.permissionLevel >= 2);
        System.out.printf("Health %.1f, experience %d, fire %d ticks, frozen %d ticks, position %s%n", player.getHealth(),
                player.totalExperience, player.getRemainingFireTicks(), player.getTicksFrozen(), player.position());
        player.getActiveEffects().forEach(effect -> System.out.println("Effect " + effect));
    }

    private static void world(MinecraftServer server) {
        Map<String, Integer> blocks = new TreeMap<>();
        server.overworld().getBlocks().values().forEach(state -> blocks.merge(BuiltInRegistries.BLOCK.getKey(state.getBlock()).toString(), 1, Integer::sum));
        blocks.forEach((block, count) -> System.out.println("Block " + block + " x " + count));
        server.overworld().getAllEntities().forEach(entity -> System.out.println("Entity " + entity.getClass().getSimpleName()
                + (entity.getCustomName() == null ? "" : " \"" + entity.getCustomName().getString() + "\"")
                + (entity instanceof Player p ? " " + p.getName().getString() : "") + " at " + entity.position()
                + (entity.heldItem().isEmpty() ? "" : " holding " + entity.heldItem().getHoverName().getString())));
    }
}
