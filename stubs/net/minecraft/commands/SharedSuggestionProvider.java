// Stand-in for the game's SharedSuggestionProvider: offers the candidates that start with the
// typed word, ignoring case.
package net.minecraft.commands;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

public interface SharedSuggestionProvider {

    static Suggestions suggest(Iterable<String> candidates, SuggestionsBuilder builder) {
        String typed = builder.getRemaining();
        for (String candidate : candidates) {
            if (candidate.regionMatches(true, 0, typed, 0, typed.length())) builder.suggest(candidate);
        }
        return builder.build();
    }
}
