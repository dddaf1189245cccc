/*
 * Lists the five question parameter kinds, also exposed as a Kotlin EnumEntries list built once
 * from values().
 */
package com.siemens.sdk.flow.loyalty.data;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum QuestionParamType {
    STRING,
    BOOLEAN,
    RADIO_GROUP,
    BOOLEAN_GROUP,
    RATING_GROUP;

    private static final EnumEntries<QuestionParamType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<QuestionParamType> getEntries() {
        return $ENTRIES;
    }
}
