package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

/**
 * Stand-in for the command library's argument type: turns one word of a command line into a value.
 */
public interface ArgumentType<T> {

    /** Parses the word, or fails with the reason. */
    T parse(String word) throws CommandSyntaxException;
}
