package net.minecraft;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;

/**
 * Stand-in for the game's command manager: the builders that commands are made of.
 */
public class class_2170 {

    /** Where commands are being registered. */
    public enum class_5364 {
        /** A dedicated server. */
        DEDICATED
    }

    /** A literal word node. */
    public static LiteralArgumentBuilder<class_2168> method_9247(String literal) {
        return new LiteralArgumentBuilder<>(literal);
    }

    /** A named argument node. */
    public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) {
        return new RequiredArgumentBuilder<>(name, type);
    }
}
