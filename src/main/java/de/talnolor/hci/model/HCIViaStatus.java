/*
 * Converts the four via-status codes EXR, NER, NEXR and NXR between text and enum constants, with
 * toString returning the code.
 */
package de.talnolor.hci.model;

import java.util.HashMap;
import java.util.Map;

import x7.EnumValue;

public enum HCIViaStatus {

    @EnumValue("EXR") EXR("EXR"), @EnumValue("NER") NER("NER"), @EnumValue("NEXR") NEXR("NEXR"), @EnumValue("NXR") NXR("NXR");
    private static Map<String, HCIViaStatus> constants = new HashMap<String, HCIViaStatus>();

    static {
        for (HCIViaStatus c: values()) {
            constants.put(c.value, c);
        }
    }

    private final String value;

    private HCIViaStatus(String value) {
        this.value = value;
    }

    /**
     * Matches only the whole string, so "NEX" does not match NEXR and throws an
     * IllegalArgumentException naming the input.
     */
    public static HCIViaStatus fromValue(String value) {
        HCIViaStatus constant = HCIViaStatus.constants.get(value);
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
