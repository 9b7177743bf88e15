// Stand-in for Brigadier: parses space-separated words down the command tree and runs the node reached.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.*;

import java.util.*;

public class CommandDispatcher<S> {
    public static final String UNKNOWN_COMMAND = "Unknown or incomplete command, see below for error";
    public static final String UNKNOWN_ARGUMENT = "Incorrect argument for command";
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    /**
     * Brigadier's register returns the built LiteralCommandNode; this stub keeps and returns the
     * builder.
     */
    public LiteralArgumentBuilder<S> register(LiteralArgumentBuilder<S> command) {
        root.then(command);
        return command;
    }

    /** Nodes whose requirement the source fails are invisible to it. */
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        CommandContext<S> context = new CommandContext<>(source, arguments);
        ArgumentBuilder<S, ?> node = root;
        int cursor = 0;
        for (String word : input.split(" ", -1)) {
            ArgumentBuilder<S, ?> next = null;
            // Unlike Brigadier, which weighs every matching branch, this takes the first visible
            // child that matches and never backtracks, and a failed argument parse throws at once.
            for (ArgumentBuilder<S, ?> child : node.getArguments()) {
                if (!child.getRequirement().test(source)) continue;
                if (child instanceof LiteralArgumentBuilder<?> literal && literal.getLiteral().equals(word)) {
                    next = child;
                } else if (child instanceof RequiredArgumentBuilder<?, ?> argument) {
                    try {
                        arguments.put(argument.getName(), argument.getType().parse(word));
                    } catch (CommandSyntaxException exception) {
                        throw new CommandSyntaxException(exception.getMessage(), input, cursor, List.of());
                    }
                    next = child;
                }
                if (next != null) break;
            }
            if (next == null) throw new CommandSyntaxException(node == root ? UNKNOWN_COMMAND : UNKNOWN_ARGUMENT, input, cursor, List.of());
            node = next;
            cursor += word.length() + 1;
        }
        if (node.getCommand() == null) throw new CommandSyntaxException(UNKNOWN_COMMAND, input, input.length(), suggest(node, context, input));
        return node.getCommand().run(context);
    }

    private List<String> suggest(ArgumentBuilder<S, ?> node, CommandContext<S> context, String input) throws CommandSyntaxException {
        List<String> suggestions = new ArrayList<>();
        for (ArgumentBuilder<S, ?> child : node.getArguments()) {
            if (!child.getRequirement().test(context.getSource())) continue;
            if (child instanceof LiteralArgumentBuilder<?> literal) suggestions.add(literal.getLiteral());
            if (child instanceof RequiredArgumentBuilder<?, ?> argument && argument.getSuggestionsProvider() != null) {
                @SuppressWarnings("unchecked")
                SuggestionProvider<S> provider = (SuggestionProvider<S>) argument.getSuggestionsProvider();
                suggestions.addAll(provider.getSuggestions(context, new SuggestionsBuilder(input, input.length())).join().getList());
            }
        }
        return suggestions;
    }
}
