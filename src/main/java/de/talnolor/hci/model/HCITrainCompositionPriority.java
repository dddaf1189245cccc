package de.talnolor.hci.model;

import java.util.HashMap;
import java.util.Map;

import x7.EnumValue;

/**
 * Wire codes for the priority of a train composition element; each constant's value equals its name.
 * Only the code that the model names (its default, N) is listed.
 */
public enum HCITrainCompositionPriority {

    @EnumValue("N") N("N");
    /**
     * Filled once in the static block below; lookups are by exact, case-sensitive code.
     */
    private static Map<String, HCITrainCompositionPriority> constants = new HashMap<String, HCITrainCompositionPriority>();

    static {
        for (HCITrainCompositionPriority c: values()) {
            constants.put(c.value, c);
        }
    }

    private final String value;

    private HCITrainCompositionPriority(String value) {
        this.value = value;
    }

    /**
     * Throws IllegalArgumentException for an unknown code; null also misses the map and throws.
     */
    public static HCITrainCompositionPriority fromValue(String value) {
        HCITrainCompositionPriority constant = HCITrainCompositionPriority.constants.get(value);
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
