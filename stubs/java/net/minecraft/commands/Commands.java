// Stand-in for Minecraft: command tree helpers, and running a typed command as its source.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Predicate;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public final class Commands {
    public static final int LEVEL_GAMEMASTERS = 2;
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public static LiteralArgumentBuilder<CommandSourceStack> literal(String name) { return LiteralArgumentBuilder.literal(name); }

    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> argument(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    public static Predicate<CommandSourceStack> hasPermission(int level) { return source -> source.hasPermission(level); }
    public CommandDispatcher<CommandSourceStack> getDispatcher() { return dispatcher; }

    /**
     * Takes a player and builds the source from it, where Minecraft takes a CommandSourceStack;
     * errors go to that player, plus a suggestions line Minecraft does not send.
     */
    public int performPrefixedCommand(ServerPlayer player, String command) {
        try {
            return dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, player.createCommandSourceStack());
        } catch (CommandSyntaxException exception) {
            player.sendSystemMessage(Component.literal(exception.getMessage()).withStyle(ChatFormatting.RED));
            if (exception.getContext() != null) player.sendSystemMessage(Component.literal(exception.getContext()).withStyle(ChatFormatting.GRAY));
            if (!exception.getSuggestions().isEmpty()) player.sendSystemMessage(Component.literal("Suggestions: " + String.join(", ", exception.getSuggestions())).withStyle(ChatFormatting.GRAY));
            return 0;
        }
    }
}
