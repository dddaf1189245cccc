/*
 * Lists the stages, each carrying a string returned by getStage; NN carries the empty string.
 * getEntries returns an EnumEntries list built once from values() in declaration order.
 */
package com.welletix.abomodule;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum AboStage {
    DEFAULT("default"),
    LOKAL("localAndroid"),
    LOKAL_GERAET("localLocalhost"),
    MASTER("master"),
    ABNAHME("abnahme"),
    PRODUKTION("prod"),
    NN("");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final String stage;

    AboStage(String stage) {
        this.stage = stage;
    }

    public static EnumEntries<AboStage> getEntries() {
        return $ENTRIES;
    }

    public final String getStage() {
        return this.stage;
    }
}
