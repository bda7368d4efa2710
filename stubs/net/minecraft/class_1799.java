package net.minecraft;

/**
 * Stand-in for the game's item stack: an item and how many of it.
 */
public class class_1799 {

    private final class_1792 item;
    private int count;

    /** A stack of this many of the item. */
    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    /** Whether nothing is left in the stack. */
    public boolean method_7960() {
        return count <= 0;
    }

    /** How many items the stack holds. */
    public int method_7947() {
        return count;
    }

    /** Takes that many items off the stack. */
    public void method_7934(int amount) {
        count -= amount;
    }
}
