/*
 * Lists the two entitlement kinds and exposes them as a Kotlin EnumEntries list built once from
 * values().
 */
package de.talnolor.data.ticketing;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum EntitlementType {
    HTML,
    LIB;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<EntitlementType> getEntries() {
        return $ENTRIES;
    }
}
