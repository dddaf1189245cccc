/*
 * Maps each of three string codes to a constant and back: fromValue looks the string up in a map
 * built once from values(), and toString returns the same string. For any constant x,
 * fromValue(x.toString()) therefore yields x.
 */
package de.talnolor.hci.model;

import java.util.HashMap;
import java.util.Map;

import x7.EnumValue;

public enum HCIHimMatchLineListMode {

    @EnumValue("ALL")
    ALL("ALL"),
    @EnumValue("LINES")
    LINES("LINES"),
    @EnumValue("NOLINES")
    NOLINES("NOLINES");

    private static Map<String, HCIHimMatchLineListMode> constants = new HashMap<>();

    static {
        for (HCIHimMatchLineListMode constant : values()) {
            constants.put(constant.value, constant);
        }
    }

    private final String value;

    HCIHimMatchLineListMode(String value) {
        this.value = value;
    }

    /**
     * Lookup is exact and case-sensitive, so "lines" or null finds no entry and throws
     * IllegalArgumentException carrying that value as its message.
     */
    public static HCIHimMatchLineListMode fromValue(String value) {
        HCIHimMatchLineListMode constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    @Override
    public String toString() {
        return this.value;
    }
}
