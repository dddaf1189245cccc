/*
 * Defines a closed set of upper-case codes, one enum constant each, and converts between a code
 * string and its constant. The static block fills a lookup map from every constant's value once,
 * at class load. fromValue reads that map and toString returns the same value, so
 * fromValue(c.toString()) yields c for each constant.
 */
package de.talnolor.hci.model;

import java.util.HashMap;
import java.util.Map;

import x7.SerializedName;

public enum HCISOTMode {

    /**
     * Each annotation string equals the constructor argument below it. Keep the two equal when
     * adding a constant, since fromValue and toString use only the constructor value.
     */
    @SerializedName("AT_CHANGE_STOP")
    AT_CHANGE_STOP("AT_CHANGE_STOP"),
    @SerializedName("AT_CORRECTION_POINT")
    AT_CORRECTION_POINT("AT_CORRECTION_POINT"),
    @SerializedName("AT_DESTINATION")
    AT_DESTINATION("AT_DESTINATION"),
    @SerializedName("AT_LAST_USABLE_STOP")
    AT_LAST_USABLE_STOP("AT_LAST_USABLE_STOP"),
    @SerializedName("AT_PASSED_STOP")
    AT_PASSED_STOP("AT_PASSED_STOP"),
    @SerializedName("BEFORE_TRAVEL")
    BEFORE_TRAVEL("BEFORE_TRAVEL"),
    @SerializedName("CHECK_COMPLETE_TRAIN")
    CHECK_COMPLETE_TRAIN("CHECK_COMPLETE_TRAIN"),
    @SerializedName("ERROR")
    ERROR("ERROR"),
    @SerializedName("ERROR_IN_RECONSTRUCTION")
    ERROR_IN_RECONSTRUCTION("ERROR_IN_RECONSTRUCTION"),
    @SerializedName("ERROR_SEARCH_FROM_TRAIN_AT_DESTINATION")
    ERROR_SEARCH_FROM_TRAIN_AT_DESTINATION("ERROR_SEARCH_FROM_TRAIN_AT_DESTINATION"),
    @SerializedName("ERROR_SEARCH_FROM_TRAIN_BEFORE_START")
    ERROR_SEARCH_FROM_TRAIN_BEFORE_START("ERROR_SEARCH_FROM_TRAIN_BEFORE_START"),
    @SerializedName("ERROR_SEARCH_FROM_TRAIN_NO_TIME_AT_ARRIVAL_STATION")
    ERROR_SEARCH_FROM_TRAIN_NO_TIME_AT_ARRIVAL_STATION("ERROR_SEARCH_FROM_TRAIN_NO_TIME_AT_ARRIVAL_STATION"),
    @SerializedName("ERROR_TRAIN_CANCELLED")
    ERROR_TRAIN_CANCELLED("ERROR_TRAIN_CANCELLED"),
    @SerializedName("FROM_START")
    FROM_START("FROM_START"),
    @SerializedName("IN_TRAIN")
    IN_TRAIN("IN_TRAIN"),
    @SerializedName("TO_BE_DEFINED_IN_SERVER")
    TO_BE_DEFINED_IN_SERVER("TO_BE_DEFINED_IN_SERVER"),
    @SerializedName("UNKNOWN")
    UNKNOWN("UNKNOWN");
    private final String value;
    /**
     * Keyed by value. The static block runs after all constants are built, so values() is already
     * complete there.
     */
    private static Map<String, HCISOTMode> constants = new HashMap<String, HCISOTMode>();

    static {
        for (HCISOTMode c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCISOTMode(String value) {
        this.value = value;
    }

    /**
     * Matching is exact and case-sensitive: "IN_TRAIN" gives IN_TRAIN, but "in_train", an unlisted
     * code or null finds no key and throws IllegalArgumentException with the input as its message.
     * UNKNOWN is never returned as a fallback.
     */
    public static HCISOTMode fromValue(String value) {
        HCISOTMode constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    public String toString() {
        return this.value;
    }

}
