package de.talnolor.utils;

import talnolor.LineStyle;
import talnolor.ConSectionType;

public class StyleUtils {

    /**
     * returns a different {@link LineStyle} depending on the {@link ConSectionType}
     */
    public static LineStyle getIvLineStyle(ConSectionType lineTp) {
        // Depends on enum declaration order: only the constants at ordinal 2 and 3 map to DOTTED.
        int ordinal = lineTp.ordinal();
        if (ordinal != 2 && ordinal != 3) {
            return LineStyle.SOLID;
        }
        return LineStyle.DOTTED;
    }
}
