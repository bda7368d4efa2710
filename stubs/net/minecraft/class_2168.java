package net.minecraft;

import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

/**
 * Stand-in for the game's command source: the console, or a player who types a command.
 */
public class class_2168 {

    private final MinecraftServer server;
    private final int permissionLevel;
    private final class_3222 player;

    /** A source on this server with this permission level; the player is null for the console. */
    public class_2168(MinecraftServer server, int permissionLevel, class_3222 player) {
        this.server = server;
        this.permissionLevel = permissionLevel;
        this.player = player;
    }

    /** The server the command runs on. */
    public MinecraftServer getServer() {
        return server;
    }

    /** Whether the source has at least this permission level. */
    public boolean method_9259(int level) {
        return permissionLevel >= level;
    }

    /** Sends command feedback to the console, or to the player who ran the command. */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        if (player != null) {
            player.method_7353(feedback.get(), false);
        } else {
            System.out.println(feedback.get().getString());
        }
    }
}
