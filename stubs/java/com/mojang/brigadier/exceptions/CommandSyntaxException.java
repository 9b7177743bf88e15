// Stand-in for Brigadier.
package com.mojang.brigadier.exceptions;

import java.util.List;

public class CommandSyntaxException extends Exception {
    private final String input;
    private final int cursor;
    private final List<String> suggestions;

    public CommandSyntaxException(String message) { this(message, null, -1, List.of()); }

    public CommandSyntaxException(String message, String input, int cursor, List<String> suggestions) {
        super(message);
        this.input = input;
        this.cursor = cursor;
        this.suggestions = suggestions;
    }

    public String getContext() {
        if (input == null) return null;
        // Keeps the text after the cursor too, and a negative cursor still gives context;
        // Brigadier cuts at the cursor and gives null there.
        return (cursor > 10 ? "..." : "") + input.substring(Math.max(0, cursor - 10)) + "<--[HERE]";
    }

    public List<String> getSuggestions() { return suggestions; }
}
