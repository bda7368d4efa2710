package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

/**
 * Stand-in for the command library's string argument; only the single-word kind.
 */
public class StringArgumentType implements ArgumentType<String> {

    /** One word, up to the next space. */
    public static StringArgumentType word() {
        return new StringArgumentType();
    }

    /** The string parsed under that name. */
    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }

    @Override
    public String parse(String word) {
        return word;
    }
}
