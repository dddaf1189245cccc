/*
 * Lists variants, each with a variant string and an activity host string exposed through getters.
 * Entries come through a cached EnumEntries list in declaration order.
 */
package com.welletix.abomodule;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum AboVariant {
    /**
     * All four entries share the same activity host value, so only the variant string tells them
     * apart.
     */
    MVV("mvv", "aboapp_drawer_nav"),
    /**
     * SHT's variant string is upper-case, unlike the others.
     */
    SHT("SHT", "aboapp_drawer_nav"),
    NAVIGATOR_V2("navigatorV2", "aboapp_drawer_nav"),
    VGN_ETICKET("vgnEticket", "aboapp_drawer_nav");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final String variant;

    private final String activityHost;

    AboVariant(String variant, String activityHost) {
        this.variant = variant;
        this.activityHost = activityHost;
    }

    public static EnumEntries<AboVariant> getEntries() {
        return $ENTRIES;
    }

    public final String getActivityHost() {
        return this.activityHost;
    }

    public final String getVariant() {
        return this.variant;
    }
}
