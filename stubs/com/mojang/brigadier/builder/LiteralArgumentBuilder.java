package com.mojang.brigadier.builder;

import java.util.Map;

/**
 * Stand-in for the command library's literal node: a fixed word.
 */
public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {

    private final String literal;

    /** A node matching exactly this word. */
    public LiteralArgumentBuilder(String literal) {
        this.literal = literal;
    }

    @Override
    public boolean accept(String word, Map<String, Object> arguments) {
        return literal.equals(word);
    }

    @Override
    protected LiteralArgumentBuilder<S> getThis() {
        return this;
    }
}
