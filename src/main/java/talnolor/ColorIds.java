/*
 * Constant table that maps numbered color slots to long color values from Palette. Several slots
 * copy an earlier slot instead of reading Palette directly.
 */
package talnolor;

public final class ColorIds {
    public static final long COLOR_0 = Palette.black;
    public static final long COLOR_1 = Palette.darkBlue;
    public static final long COLOR_2 = Palette.grey;
    public static final long COLOR_3 = Palette.darkBlue3;
    public static final long COLOR_4 = Palette.darkCyan;
    public static final long COLOR_5 = Palette.darkerBlue;
    /**
     * Slot 6 shares slot 5's value, Palette.darkerBlue.
     */
    public static final long COLOR_6 = COLOR_5;
    public static final long COLOR_7 = Palette.darkerBlue2;
    public static final long COLOR_8 = Palette.darkerBlue3;
    public static final long COLOR_9 = Palette.darkGreen;
    public static final long COLOR_10 = Palette.darkRed;
    public static final long COLOR_11 = Palette.darkYellow;
    public static final long COLOR_12 = Palette.gray;
    /**
     * Slot 13 copies slot 6, so it also resolves to Palette.darkerBlue.
     */
    public static final long COLOR_13 = COLOR_6;
    public static final long COLOR_14 = Palette.highlightBlue;
    public static final long COLOR_15 = Palette.highlightRed;
    public static final long COLOR_16 = Palette.highlightYellow;
    public static final long COLOR_17 = Palette.iceBlue;
    public static final long COLOR_18 = Palette.royalBlue;
    public static final long COLOR_19 = Palette.sideSheetBackground;
    public static final long COLOR_20 = Palette.primaryColor;
    public static final long COLOR_21 = Palette.lightBlue;
    public static final long COLOR_22 = Palette.pastelBlue;
    public static final long COLOR_23 = Palette.pastelBeige;
    /**
     * Slot 24 reuses slot 0, Palette.black.
     */
    public static final long COLOR_24 = COLOR_0;
    public static final long COLOR_25 = Palette.primaryAccentColor;
    public static final long COLOR_26 = Palette.primaryDarkColor;
    public static final long COLOR_27 = Palette.primaryLightColor;
    public static final long COLOR_28 = Palette.primaryTextColor;
    public static final long COLOR_29 = Palette.palette27;
    public static final long COLOR_30 = Palette.secondaryTextColor;
    /**
     * Slot 31 chains through slot 24 back to Palette.black. An alias may only name a slot declared
     * above it, because Java rejects a forward reference in a static initializer.
     */
    public static final long COLOR_31 = COLOR_24;
    /**
     * Slot 32 equals slot 18, Palette.royalBlue.
     */
    public static final long COLOR_32 = COLOR_18;
    public static final long COLOR_33 = Palette.transparent;
    public static final long COLOR_34 = Palette.white;
}
