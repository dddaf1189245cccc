/*
 * Lists the seven kinds of question parameter. getEntries exposes them as an EnumEntries list in
 * declaration order, built once from values() in the static initializer.
 */
package com.siemens.sdk.flow.feedback.data;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum QuestionParamType {
    STRING,
    BOOLEAN,
    RADIO_GROUP,
    BOOLEAN_GROUP,
    RATING_GROUP,
    BUTTON_TOGGLE_GROUP,
    BUTTON_GROUP;

    private static final EnumEntries<QuestionParamType> entries;

    private QuestionParamType() {
    }

    public static EnumEntries<QuestionParamType> getEntries() {
        return entries;
    }

    static {
        entries = EnumEntriesKt.enumEntries(values());
    }
}
