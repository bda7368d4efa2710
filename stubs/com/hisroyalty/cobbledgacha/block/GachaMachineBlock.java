package com.hisroyalty.cobbledgacha.block;

import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_6862;

/**
 * Stand-in for the gacha-machine mod's machine block: a plain machine that takes one currency
 * item per insertion.
 */
public class GachaMachineBlock {

    private final class_6862<class_1792> currencyTag;

    /** A machine that takes the currency of this item tag. */
    public GachaMachineBlock(class_6862<class_1792> currencyTag) {
        this.currencyTag = currencyTag;
    }

    /** The item tag of the currency this machine takes. */
    public class_6862<class_1792> getCurrencyTag() {
        return currencyTag;
    }

    /** Takes one item from a non-empty stack and returns true, else returns false. */
    public boolean processCurrencyInsertion(class_3218 level, class_2338 pos, class_1799 currencyStack,
                                            class_1657 player, GachaMachineBlockEntity be) {
        if (currencyStack.method_7960()) {
            return false;
        }
        currencyStack.method_7934(1);
        return true;
    }
}
