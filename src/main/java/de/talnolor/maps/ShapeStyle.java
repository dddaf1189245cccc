/*
 * Three stroke styles for map shapes; getEntries returns a Kotlin EnumEntries list built once from
 * values().
 */
package de.talnolor.maps;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum ShapeStyle {
    SOLID_STROKED,
    DOTTED_STROKED,
    DASHED_STROKED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ShapeStyle> getEntries() {
        return $ENTRIES;
    }
}
