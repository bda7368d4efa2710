package net.minecraft;

/**
 * Stand-in for the game's block position.
 */
public record class_2338(int x, int y, int z) {
}
