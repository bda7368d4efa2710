package net.minecraft;

/**
 * Stand-in for the game's save paths: folders inside a world save, relative to its root.
 */
public record class_5218(String relativePath) {

    /** The world save's root folder. */
    public static final class_5218 field_24188 = new class_5218(".");
}
