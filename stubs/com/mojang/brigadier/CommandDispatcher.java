// Stand-in for Brigadier's CommandDispatcher: runs and completes typed command lines against the
// registered command tree.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

public class CommandDispatcher<S> {

    private final LiteralArgumentBuilder<S> root = new LiteralArgumentBuilder<>("");

    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    /** Runs a command line given without its slash; a line that ends on no command throws. */
    public int execute(String line, S source) {
        CommandContext<S> context = new CommandContext<>(source);
        String[] words = line.split(" ", -1);
        ArgumentBuilder<S, ?> node = walk(words, words.length, context);
        if (node == null || node.command == null) {
            // Throws IllegalArgumentException here; Brigadier throws its checked
            // CommandSyntaxException.
            throw new IllegalArgumentException("Unknown or incomplete command: " + line);
        }
        return node.command.run(context);
    }

    /** Completes the last word of a command line given without its slash. */
    @SuppressWarnings("unchecked")
    public Suggestions complete(String line, S source) {
        CommandContext<S> context = new CommandContext<>(source);
        String[] words = line.split(" ", -1);
        String last = words[words.length - 1];
        ArgumentBuilder<S, ?> node = walk(words, words.length - 1, context);
        SuggestionsBuilder builder = new SuggestionsBuilder(last);
        if (node == null) return builder.build();
        for (ArgumentBuilder<S, ?> child : node.children) {
            if (child instanceof LiteralArgumentBuilder<?> literal) {
                // Literals match case-sensitively here; Brigadier compares them ignoring case.
                if (literal.literal.startsWith(last)) builder.suggest(literal.literal);
            } else if (child instanceof RequiredArgumentBuilder<?> argument && argument.suggestions != null) {
                ((SuggestionProvider<S>) argument.suggestions).getSuggestions(context, builder);
            }
        }
        return builder.build();
    }

    // A literal child matches its own word, an argument child takes the word into the context.
    private ArgumentBuilder<S, ?> walk(String[] words, int count, CommandContext<S> context) {
        ArgumentBuilder<S, ?> node = root;
        for (int i = 0; i < count && node != null; i++) {
            ArgumentBuilder<S, ?> next = null;
            for (ArgumentBuilder<S, ?> child : node.children) {
                // Takes the first matching child without trying others, unlike Brigadier's parser.
                if (child instanceof LiteralArgumentBuilder<?> literal
                        ? literal.literal.equals(words[i]) : !words[i].isEmpty()) {
                    next = child;
                    break;
                }
            }
            if (next instanceof RequiredArgumentBuilder<?> argument) {
                context.arguments.put(argument.name, words[i]);
            }
            node = next;
        }
        return node;
    }
}
