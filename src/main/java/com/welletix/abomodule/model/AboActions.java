/*
 * Enumerates the actions, from a headless ticket search through SHOW_BESTELLSTRECKE, with a cached
 * EnumEntries list in declaration order.
 */
package com.welletix.abomodule.model;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum AboActions {
    SEARCH_TICKET_HEADLESS,
    CHECK_TICKETS,
    GET_TICKETS,
    SHOW_TICKET,
    SHOW_BESTELLSTRECKE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<AboActions> getEntries() {
        return $ENTRIES;
    }
}
