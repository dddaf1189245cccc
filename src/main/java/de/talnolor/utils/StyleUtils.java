package de.talnolor.utils;

import de.talnolor.data.TalnolorDataTypes$LineStyle;
import talnolor.ConSectionType;

public class StyleUtils {

    /**
     * returns a different {@link TalnolorDataTypes$LineStyle} depending on the {@link ConSectionType}
     */
    public static TalnolorDataTypes$LineStyle getIvLineStyle(ConSectionType lineTp) {
        // Depends on enum declaration order: only the constants at ordinal 2 and 3 map to DOTTED.
        int ordinal = lineTp.ordinal();
        if (ordinal != 2 && ordinal != 3) {
            return TalnolorDataTypes$LineStyle.SOLID;
        }
        return TalnolorDataTypes$LineStyle.DOTTED;
    }
}
