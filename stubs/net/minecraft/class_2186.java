package net.minecraft;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/**
 * Stand-in for the game's entity argument, player kind: a player name, looked up among the
 * players online when the command runs.
 */
public class class_2186 implements ArgumentType<String> {

    /** The argument type for one player. */
    public static class_2186 method_9305() {
        return new class_2186();
    }

    /**
     * The online player named by the argument.
     *
     * @throws CommandSyntaxException when no such player is online
     */
    public static class_3222 method_9315(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        return context.getSource().getServer().getPlayer(context.getArgument(name, String.class));
    }

    @Override
    public String parse(String word) {
        return word;
    }
}
