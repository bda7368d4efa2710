package net.minecraft;

/**
 * Stand-in for the game's chat text.
 */
public interface class_2561 {

    /** A text holding this plain string. */
    static class_5250 method_43470(String text) {
        return new class_5250(text);
    }

    /** The plain string of the text. */
    String getString();
}
