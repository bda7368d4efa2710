package net.minecraft;

/**
 * Stand-in for the game's server world; the machine stand-in needs nothing of it.
 */
public class class_3218 {
}
