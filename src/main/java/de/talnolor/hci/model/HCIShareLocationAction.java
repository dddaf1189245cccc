/*
 * Converts the strings CON, MAP, SRV and STB to enum constants and back, using a static lookup map
 * filled once when the class loads.
 */
package de.talnolor.hci.model;

import java.util.HashMap;
import java.util.Map;

import x7.ApiValue;

public enum HCIShareLocationAction {

    @ApiValue("CON")
    CON("CON"),
    @ApiValue("MAP")
    MAP("MAP"),
    @ApiValue("SRV")
    SRV("SRV"),
    @ApiValue("STB")
    STB("STB");
    private final String value;
    private static Map<String, HCIShareLocationAction> constants = new HashMap<>();

    static {
        // Each constant is keyed by its own string; the four strings are distinct, so no entry
        // overwrites another.
        for (HCIShareLocationAction c : values()) {
            constants.put(c.value, c);
        }
    }

    private HCIShareLocationAction(String value) {
        this.value = value;
    }

    public static HCIShareLocationAction fromValue(String value) {
        HCIShareLocationAction constant = constants.get(value);
        // Unknown, differently cased or null input throws IllegalArgumentException carrying that
        // input as the message.
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    @Override
    public String toString() {
        // Returns the same string fromValue accepts, so fromValue(x.toString()) gives back x.
        return this.value;
    }

}
