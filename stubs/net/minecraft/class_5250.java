package net.minecraft;

/**
 * Stand-in for the game's mutable text: a plain string; the console shows no formatting.
 */
public class class_5250 implements class_2561 {

    private final String text;

    /** A text holding this plain string. */
    public class_5250(String text) {
        this.text = text;
    }

    /** Returns this text; a formatting does not show on the console. */
    public class_5250 method_27692(class_124 formatting) {
        return this;
    }

    @Override
    public String getString() {
        return text;
    }
}
