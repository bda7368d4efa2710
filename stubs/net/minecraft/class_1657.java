package net.minecraft;

import java.util.UUID;

/**
 * Stand-in for the game's player: a name, a UUID, and the messages shown to that player.
 */
public abstract class class_1657 {

    private final String name;
    private final UUID uuid;

    /** A player with this name and UUID. */
    protected class_1657(String name, UUID uuid) {
        this.name = name;
        this.uuid = uuid;
    }

    /** The player's UUID. */
    public UUID method_5667() {
        return uuid;
    }

    /** The player's name. */
    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    /** Shows a message to the player (above the hotbar when overlay is set), printed with the name. */
    public void method_7353(class_2561 message, boolean overlay) {
        System.out.println("[" + name + "] " + message.getString());
    }
}
