package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Stand-in for the command library's node builder. Here the built tree is the builders
 * themselves, which the dispatcher walks.
 */
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {

    private final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
    private Command<S> command;
    private Predicate<S> requirement = source -> true;

    /** Adds a node that may follow this one. */
    public T then(ArgumentBuilder<S, ?> child) {
        children.add(child);
        return getThis();
    }

    /** Sets what runs when a line ends on this node. */
    public T executes(Command<S> command) {
        this.command = command;
        return getThis();
    }

    /** Sets who may use this node and those under it. */
    public T requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return getThis();
    }

    /** The nodes that may follow this one. */
    public List<ArgumentBuilder<S, ?>> getArguments() {
        return children;
    }

    /** What runs when a line ends here, or null. */
    public Command<S> getCommand() {
        return command;
    }

    /** Who may use this node. */
    public Predicate<S> getRequirement() {
        return requirement;
    }

    /**
     * Tells whether the word matches this node, storing a parsed argument under its name.
     *
     * @throws CommandSyntaxException when the word is not a valid value of this argument
     */
    public abstract boolean accept(String word, Map<String, Object> arguments) throws CommandSyntaxException;

    /** This builder, typed for chaining. */
    protected abstract T getThis();
}
