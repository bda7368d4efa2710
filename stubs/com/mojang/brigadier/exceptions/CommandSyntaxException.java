package com.mojang.brigadier.exceptions;

/**
 * Stand-in for the command library's syntax error: an unknown or incomplete command or a bad
 * argument, told by its message.
 */
public class CommandSyntaxException extends Exception {

    /** An error with the message the console shows. */
    public CommandSyntaxException(String message) {
        super(message);
    }
}
