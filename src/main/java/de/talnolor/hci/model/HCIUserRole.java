/*
 * Keeps a two-way mapping between the role strings DR, SE, ST, TR and U and their constants, and
 * toString gives back the same string that fromValue accepts.
 */
package de.talnolor.hci.model;

import java.util.HashMap;
import java.util.Map;

import x7.EnumValue;

public enum HCIUserRole {

    @EnumValue("DR") DR("DR"), @EnumValue("SE") SE("SE"), @EnumValue("ST") ST("ST"), @EnumValue("TR") TR("TR"), @EnumValue("U") U("U");
    private static Map<String, HCIUserRole> constants = new HashMap<String, HCIUserRole>();

    static {
        for (HCIUserRole c: values()) {
            constants.put(c.value, c);
        }
    }

    private final String value;

    private HCIUserRole(String value) {
        this.value = value;
    }

    /**
     * Lookup covers only the five codes; null or unknown text throws IllegalArgumentException.
     */
    public static HCIUserRole fromValue(String value) {
        HCIUserRole constant = HCIUserRole.constants.get(value);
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
