/*
 * Converts between four fixed strings and enum constants: fromValue looks up the string in a
 * static map, and toString returns it.
 */
package de.talnolor.hci.model;

import java.util.HashMap;
import java.util.Map;

import x7.ApiValue;

public enum HCIShapeType {

    @ApiValue("C")
    C("C"),
    @ApiValue("R")
    R("R"),
    @ApiValue("RES")
    RES("RES"),
    @ApiValue("U")
    U("U");
    private final String value;
    private static Map<String, HCIShapeType> constants = new HashMap<>();

    static {
        // Filled here rather than in the constructor, because an enum's static fields are still
        // null while its constants are being built.
        for (HCIShapeType c : values()) {
            constants.put(c.value, c);
        }
    }

    private HCIShapeType(String value) {
        this.value = value;
    }

    public static HCIShapeType fromValue(String value) {
        HCIShapeType constant = constants.get(value);
        // Lookup is exact, so "RES" gives RES, while "res" or null finds no key and throws.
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
