package net.minecraft;

/**
 * Stand-in for the game's mutable text: a plain string with a formatting.
 */
public class class_5250 implements class_2561 {

    private final String text;
    private class_124 formatting;

    /** A text holding this plain string. */
    public class_5250(String text) {
        this.text = text;
    }

    /** Sets the formatting and returns this text. */
    public class_5250 method_27692(class_124 formatting) {
        this.formatting = formatting;
        return this;
    }

    @Override
    public String getString() {
        return text;
    }
}
