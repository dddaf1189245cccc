/*
 * Maps the single-letter codes A, B and D to enum constants and back, using fromValue for parsing
 * and toString for output.
 */
package de.talnolor.hci.model;

import java.util.HashMap;
import java.util.Map;

import x7.EnumValue;

public enum HCITrainCompositionValidity {

    @EnumValue("A") A("A"), @EnumValue("B") B("B"), @EnumValue("D") D("D");
    /**
     * Filled by the static block below, which runs after all constants are built, so fromValue
     * sees all three.
     */
    private static Map<String, HCITrainCompositionValidity> constants = new HashMap<String, HCITrainCompositionValidity>();

    static {
        for (HCITrainCompositionValidity c: values()) {
            constants.put(c.value, c);
        }
    }

    private final String value;

    private HCITrainCompositionValidity(String value) {
        this.value = value;
    }

    /**
     * Exact, case-sensitive lookup: "B" gives B, while "b", "C" or null throw
     * IllegalArgumentException.
     */
    public static HCITrainCompositionValidity fromValue(String value) {
        HCITrainCompositionValidity constant = HCITrainCompositionValidity.constants.get(value);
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
