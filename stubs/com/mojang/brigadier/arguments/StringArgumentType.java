// Stand-in for Brigadier's StringArgumentType: the dispatcher splits lines on spaces, so each
// argument is one space-free word.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public class StringArgumentType {

    public static StringArgumentType word() {
        return new StringArgumentType();
    }

    public static String getString(CommandContext<?> context, String name) {
        return context.arguments.get(name);
    }
}
