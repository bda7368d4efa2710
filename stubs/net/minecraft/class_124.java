package net.minecraft;

/**
 * Stand-in for the game's text formattings (colours); only the two the mod uses.
 */
public enum class_124 {
    /** Red. */
    field_1061,
    /** Yellow. */
    field_1065
}
