package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/**
 * Stand-in for the command library's command: what a node runs when a line ends on it.
 */
@FunctionalInterface
public interface Command<S> {

    /** Runs the command and returns its result. */
    int run(CommandContext<S> context) throws CommandSyntaxException;
}
