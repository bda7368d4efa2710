package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.MinecraftServer;

/**
 * Stand-in for the loader API's server lifecycle events.
 */
public final class ServerLifecycleEvents {

    /** Fired once the server has started. */
    public static final Event<ServerStarted> SERVER_STARTED =
            new Event<>(listeners -> server -> listeners.forEach(l -> l.onServerStarted(server)));

    /** Fired when the server begins to stop. */
    public static final Event<ServerStopping> SERVER_STOPPING =
            new Event<>(listeners -> server -> listeners.forEach(l -> l.onServerStopping(server)));

    private ServerLifecycleEvents() {
    }

    /** Listener of SERVER_STARTED. */
    @FunctionalInterface
    public interface ServerStarted {
        /** The server has started. */
        void onServerStarted(MinecraftServer server);
    }

    /** Listener of SERVER_STOPPING. */
    @FunctionalInterface
    public interface ServerStopping {
        /** The server is stopping. */
        void onServerStopping(MinecraftServer server);
    }
}
