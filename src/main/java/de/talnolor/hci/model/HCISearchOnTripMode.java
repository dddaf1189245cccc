/*
 * Holds three two-letter codes as constants and converts them both ways, through a map filled at
 * class load, fromValue and toString.
 */
package de.talnolor.hci.model;

import java.util.HashMap;
import java.util.Map;

import x7.SerializedName;

public enum HCISearchOnTripMode {

    @SerializedName("JC")
    JC("JC"),
    @SerializedName("JI")
    JI("JI"),
    @SerializedName("RC")
    RC("RC");
    private final String value;
    private static Map<String, HCISearchOnTripMode> constants = new HashMap<String, HCISearchOnTripMode>();

    static {
        for (HCISearchOnTripMode c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCISearchOnTripMode(String value) {
        this.value = value;
    }

    /**
     * Only "JC", "JI" and "RC" resolve. "jc" or null throws IllegalArgumentException.
     */
    public static HCISearchOnTripMode fromValue(String value) {
        HCISearchOnTripMode constant = constants.get(value);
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
