package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the command library's dispatcher: holds the registered command trees and runs a
 * command line for a source by walking them word by word.
 */
public class CommandDispatcher<S> {

    private final LiteralArgumentBuilder<S> root = new LiteralArgumentBuilder<>("");

    /** Adds a top-level command. */
    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    /**
     * Runs a line such as "gachalimit check Steve". Nodes the source may not use are not seen.
     *
     * @throws CommandSyntaxException for an unknown or incomplete command or a bad argument
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        ArgumentBuilder<S, ?> node = root;
        Map<String, Object> arguments = new HashMap<>();
        for (String word : input.trim().split(" +")) {
            node = next(node, word, source, arguments, input);
        }
        if (node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }

    /** The child of the node that the word matches, trying them in order. */
    private ArgumentBuilder<S, ?> next(ArgumentBuilder<S, ?> node, String word, S source,
                                       Map<String, Object> arguments, String input) throws CommandSyntaxException {
        CommandSyntaxException error = null;
        for (ArgumentBuilder<S, ?> child : node.getArguments()) {
            if (!child.getRequirement().test(source)) {
                continue;
            }
            try {
                if (child.accept(word, arguments)) {
                    return child;
                }
            } catch (CommandSyntaxException e) {
                error = e;
            }
        }
        throw error != null ? error : new CommandSyntaxException("Unknown or incomplete command: " + input);
    }
}
