package com.hisroyalty.cobbledgacha.block;

/**
 * Stand-in for the gacha-machine mod's machine block entity, which holds its gacha level.
 */
public class GachaMachineBlockEntity {

    private final int gachaLevel;

    /** A machine entity at this gacha level. */
    public GachaMachineBlockEntity(int gachaLevel) {
        this.gachaLevel = gachaLevel;
    }

    /** The machine's gacha level. */
    public int getGachaLevel() {
        return gachaLevel;
    }
}
