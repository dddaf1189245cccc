/*
 * Converts between seven codes and their enum constants, using the same static lookup map and
 * fromValue/toString pair as HCISOTMode. Annotation and constructor strings are identical for each
 * constant.
 */
package de.talnolor.hci.model;

import java.util.HashMap;
import java.util.Map;

import x7.SerializedName;

public enum HCISOTRequestMode {

    @SerializedName("FROM_RECONSTRUCTION_VIA_EXTERNAL_DATA")
    FROM_RECONSTRUCTION_VIA_EXTERNAL_DATA("FROM_RECONSTRUCTION_VIA_EXTERNAL_DATA"),
    @SerializedName("FROM_RECONSTRUCTION_VIA_JOURNEYHANDLE")
    FROM_RECONSTRUCTION_VIA_JOURNEYHANDLE("FROM_RECONSTRUCTION_VIA_JOURNEYHANDLE"),
    @SerializedName("FROM_RECONSTRUCTION_VIA_SPOOL")
    FROM_RECONSTRUCTION_VIA_SPOOL("FROM_RECONSTRUCTION_VIA_SPOOL"),
    @SerializedName("FROM_SOTCONTEXT")
    FROM_SOTCONTEXT("FROM_SOTCONTEXT"),
    @SerializedName("NONE")
    NONE("NONE"),
    @SerializedName("STOP_TO_STOP")
    STOP_TO_STOP("STOP_TO_STOP"),
    @SerializedName("UNKNOWN")
    UNKNOWN("UNKNOWN");
    private final String value;
    private static Map<String, HCISOTRequestMode> constants = new HashMap<String, HCISOTRequestMode>();

    static {
        for (HCISOTRequestMode c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCISOTRequestMode(String value) {
        this.value = value;
    }

    /**
     * Unknown strings throw rather than map to NONE or UNKNOWN: fromValue("STOP_TO_STOP") returns
     * STOP_TO_STOP, while fromValue("STOP-TO-STOP") throws IllegalArgumentException.
     */
    public static HCISOTRequestMode fromValue(String value) {
        HCISOTRequestMode constant = constants.get(value);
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
