/*
 * Parses and prints the six one-letter usage codes O, P, R, S, T and U through a lookup map built
 * once when the enum class loads.
 */
package de.talnolor.hci.model;

import java.util.HashMap;
import java.util.Map;

import x7.EnumValue;

public enum HCIUsageType {

    @EnumValue("O") O("O"), @EnumValue("P") P("P"), @EnumValue("R") R("R"), @EnumValue("S") S("S"), @EnumValue("T") T("T"), @EnumValue("U") U("U");
    private static Map<String, HCIUsageType> constants = new HashMap<String, HCIUsageType>();

    static {
        for (HCIUsageType c: values()) {
            constants.put(c.value, c);
        }
    }

    private final String value;

    private HCIUsageType(String value) {
        this.value = value;
    }

    public static HCIUsageType fromValue(String value) {
        // A miss returns null from the map, which is turned into an IllegalArgumentException
        // instead of being passed on, so "X" throws.
        HCIUsageType constant = HCIUsageType.constants.get(value);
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
