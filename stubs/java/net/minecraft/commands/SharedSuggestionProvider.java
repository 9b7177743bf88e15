// Stand-in for Minecraft.
package net.minecraft.commands;

import com.mojang.brigadier.suggestion.*;

import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

public interface SharedSuggestionProvider {
    static CompletableFuture<Suggestions> suggest(Stream<String> candidates, SuggestionsBuilder builder) {
        // Case-sensitive prefix match, while the game ignores case and also matches after
        // underscores.
        candidates.filter(candidate -> candidate.startsWith(builder.getRemaining())).forEach(builder::suggest);
        return builder.buildFuture();
    }
}
