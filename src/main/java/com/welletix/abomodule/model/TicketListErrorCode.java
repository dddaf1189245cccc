/*
 * Maps ticket-list error kinds to integer codes. Its only entry, INTERNAL_SERVICE_ERROR, carries
 * 500, and getEntries returns a cached list of entries.
 */
package com.welletix.abomodule.model;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum TicketListErrorCode {
    INTERNAL_SERVICE_ERROR(500);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int errorCode;

    TicketListErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public static EnumEntries<TicketListErrorCode> getEntries() {
        return $ENTRIES;
    }

    public final int getErrorCode() {
        return this.errorCode;
    }
}
