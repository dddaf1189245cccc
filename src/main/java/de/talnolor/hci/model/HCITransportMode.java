/*
 * Converts the four transport-mode strings to enum constants and back. Each constant keeps its
 * wire string, which toString returns, so fromValue(m.toString()) yields m again.
 */
package de.talnolor.hci.model;

import java.util.HashMap;
import java.util.Map;

import x7.EnumValue;

public enum HCITransportMode {

    @EnumValue("BIKE") BIKE("BIKE"), @EnumValue("CAR") CAR("CAR"), @EnumValue("UNDEF") UNDEF("UNDEF"), @EnumValue("WALK") WALK("WALK");
    private static Map<String, HCITransportMode> constants = new HashMap<String, HCITransportMode>();

    static {
        for (HCITransportMode c: values()) {
            constants.put(c.value, c);
        }
    }

    private final String value;

    private HCITransportMode(String value) {
        this.value = value;
    }

    /**
     * Throws IllegalArgumentException carrying the rejected text for anything not in the map; for
     * example "Walk" fails because the keys are upper case.
     */
    public static HCITransportMode fromValue(String value) {
        HCITransportMode constant = HCITransportMode.constants.get(value);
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
