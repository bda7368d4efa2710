package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Stand-in for the game's server-side player, connected to an offline-mode server.
 */
public class class_3222 extends class_1657 {

    /** A player whose UUID is the offline-mode one of the name, the same at every connection. */
    public class_3222(String name) {
        super(name, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
    }
}
