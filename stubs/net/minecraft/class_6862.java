package net.minecraft;

/**
 * Stand-in for the game's tag key: the identifier of a tag of things of type T.
 */
public record class_6862<T>(class_2960 comp_327) {
}
