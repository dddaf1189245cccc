/*
 * Enumerates ticket states from EMPTY to OPEN_REQUIRED, with getEntries returning a cached list in
 * declaration order.
 */
package com.welletix.abomodule.model;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum TicketStatus {
    EMPTY,
    READY,
    ACTION_REQUIRED,
    INFO,
    OPEN_REQUIRED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<TicketStatus> getEntries() {
        return $ENTRIES;
    }
}
