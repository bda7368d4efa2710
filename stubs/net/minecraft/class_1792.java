package net.minecraft;

/**
 * Stand-in for the game's item kind.
 */
public class class_1792 {
}
