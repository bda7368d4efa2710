package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_2168;
import net.minecraft.class_3222;
import net.minecraft.class_5218;

/**
 * Stand-in for the game's dedicated server: its world folder, its commands and its online players.
 */
public class MinecraftServer {

    private final Path worldDir;
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private final Map<String, class_3222> players = new LinkedHashMap<>();

    /** A server whose world is saved in this folder. */
    public MinecraftServer(Path worldDir) {
        this.worldDir = worldDir;
    }

    /** A folder inside the world save. */
    public Path method_27050(class_5218 savePath) {
        return worldDir.resolve(savePath.relativePath()).normalize();
    }

    /** The server's command dispatcher. */
    public CommandDispatcher<class_2168> getCommandDispatcher() {
        return dispatcher;
    }

    /** Connects a player, or returns the one already online under that name. */
    public class_3222 join(String name) {
        return players.computeIfAbsent(name, class_3222::new);
    }

    /**
     * The online player of that name.
     *
     * @throws CommandSyntaxException when no such player is online
     */
    public class_3222 getPlayer(String name) throws CommandSyntaxException {
        class_3222 player = players.get(name);
        if (player == null) {
            throw new CommandSyntaxException("No player was found");
        }
        return player;
    }
}
