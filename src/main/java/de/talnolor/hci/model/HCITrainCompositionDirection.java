package de.talnolor.hci.model;

import java.util.HashMap;
import java.util.Map;

import x7.EnumValue;

/**
 * Wire codes for the direction of a train composition; each constant's value equals its name.
 * Only the code that the model names (its default, A) is listed.
 */
public enum HCITrainCompositionDirection {

    @EnumValue("A") A("A");
    /**
     * Filled once in the static block below; lookups are by exact, case-sensitive code.
     */
    private static Map<String, HCITrainCompositionDirection> constants = new HashMap<String, HCITrainCompositionDirection>();

    static {
        for (HCITrainCompositionDirection c: values()) {
            constants.put(c.value, c);
        }
    }

    private final String value;

    private HCITrainCompositionDirection(String value) {
        this.value = value;
    }

    /**
     * Throws IllegalArgumentException for an unknown code; null also misses the map and throws.
     */
    public static HCITrainCompositionDirection fromValue(String value) {
        HCITrainCompositionDirection constant = HCITrainCompositionDirection.constants.get(value);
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
