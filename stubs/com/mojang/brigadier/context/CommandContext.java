package com.mojang.brigadier.context;

import java.util.Map;

/**
 * Stand-in for the command library's context: the source of a command and its parsed arguments.
 */
public class CommandContext<S> {

    private final S source;
    private final Map<String, Object> arguments;

    /** Holds the source and the arguments parsed by name. */
    public CommandContext(S source, Map<String, Object> arguments) {
        this.source = source;
        this.arguments = arguments;
    }

    /** Who runs the command. */
    public S getSource() {
        return source;
    }

    /** The parsed value of an argument. */
    public <V> V getArgument(String name, Class<V> type) {
        return type.cast(arguments.get(name));
    }
}
