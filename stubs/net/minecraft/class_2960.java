package net.minecraft;

/**
 * Stand-in for the game's identifier, "namespace:path".
 */
public record class_2960(String namespace, String path) {

    /** The path part of the identifier. */
    public String method_12832() {
        return path;
    }
}
