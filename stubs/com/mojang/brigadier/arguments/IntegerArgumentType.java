package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/**
 * Stand-in for the command library's integer argument, with a lower bound.
 */
public class IntegerArgumentType implements ArgumentType<Integer> {

    private final int minimum;

    private IntegerArgumentType(int minimum) {
        this.minimum = minimum;
    }

    /** An integer no lower than the minimum. */
    public static IntegerArgumentType integer(int min) {
        return new IntegerArgumentType(min);
    }

    /** The integer parsed under that name. */
    public static int getInteger(CommandContext<?> context, String name) {
        return context.getArgument(name, Integer.class);
    }

    @Override
    public Integer parse(String word) throws CommandSyntaxException {
        int value;
        try {
            value = Integer.parseInt(word);
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Invalid integer '" + word + "'");
        }
        if (value < minimum) {
            throw new CommandSyntaxException("Integer must not be less than " + minimum + ", found " + value);
        }
        return value;
    }
}
