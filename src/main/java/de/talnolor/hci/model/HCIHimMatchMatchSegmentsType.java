/*
 * Maps each of four string codes to a constant and back, in the same way as the line-list mode:
 * toString returns the code, and fromValue resolves it through a map filled once in the static
 * block.
 */
package de.talnolor.hci.model;

import java.util.HashMap;
import java.util.Map;

import x7.EnumValue;

public enum HCIHimMatchMatchSegmentsType {

    @EnumValue("ALL")
    ALL("ALL"),
    @EnumValue("CONFIG")
    CONFIG("CONFIG"),
    @EnumValue("IGNORE")
    IGNORE("IGNORE"),
    @EnumValue("INTERSECTION")
    INTERSECTION("INTERSECTION");

    /**
     * Filled by the static block below, which runs after every constant has been created, so all
     * four codes are present before any fromValue call.
     */
    private static Map<String, HCIHimMatchMatchSegmentsType> constants = new HashMap<>();

    static {
        for (HCIHimMatchMatchSegmentsType constant : values()) {
            constants.put(constant.value, constant);
        }
    }

    private final String value;

    HCIHimMatchMatchSegmentsType(String value) {
        this.value = value;
    }

    /**
     * An unknown code such as "NONE", or null, throws IllegalArgumentException with that value as
     * its message instead of returning null.
     */
    public static HCIHimMatchMatchSegmentsType fromValue(String value) {
        HCIHimMatchMatchSegmentsType constant = constants.get(value);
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
