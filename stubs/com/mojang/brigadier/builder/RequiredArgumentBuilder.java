// Stand-in for Brigadier's RequiredArgumentBuilder: a node that takes one word as a named argument.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.suggestion.SuggestionProvider;

public class RequiredArgumentBuilder<S> extends ArgumentBuilder<S, RequiredArgumentBuilder<S>> {

    public final String name;
    public SuggestionProvider<S> suggestions;

    public RequiredArgumentBuilder(String name) {
        this.name = name;
    }

    public RequiredArgumentBuilder<S> suggests(SuggestionProvider<S> provider) {
        this.suggestions = provider;
        return this;
    }
}
