package net.minecraft;

/**
 * Stand-in for the game's registry access handed to command registration; the mod reads nothing
 * from it.
 */
public class class_7157 {
}
