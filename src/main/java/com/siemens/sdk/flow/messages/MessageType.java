/*
 * Lists the message categories, each holding a string equal to its own name, returned by getValue.
 * getEntries returns the Kotlin EnumEntries view, which is built once from values().
 */
package com.siemens.sdk.flow.messages;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum MessageType {
    HIM("HIM"),
    INFO("INFO"),
    MARKETING("MARKETING"),
    WARNING("WARNING");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    MessageType(String str) {
        this.value = str;
    }

    public static EnumEntries<MessageType> getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
