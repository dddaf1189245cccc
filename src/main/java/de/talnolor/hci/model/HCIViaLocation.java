package de.talnolor.hci.model;

import androidx.annotation.NonNull;

import serialization.DefaultValue;
import serialization.JsonField;

/**
 * A via stop in a request: a location plus a minute value and a status.
 */
public class HCIViaLocation {

    @JsonField
    private HCILocation loc;
    @DefaultValue("0")
    @JsonField
    private Integer min = 0;
    @DefaultValue("EXR")
    @JsonField
    private HCIViaStatus stat = HCIViaStatus.EXR;

    /**
     * Location element
     */

    public HCILocation getLoc() {
        return this.loc;
    }

    /**
     * Default: 0
     */

    public Integer getMin() {
        return this.min;
    }

    /**
     * Status of the via location
     * <p>
     * Default: EXR
     */

    public HCIViaStatus getStat() {
        return this.stat;
    }

    /**
     * Location element
     *
     * @param loc Location element
     */

    public void setLoc(@NonNull HCILocation loc) {
        this.loc = loc;
    }

    public void setMin(Integer min) {
        this.min = min;
    }

    /**
     * Status of the via location
     *
     * @param stat Status of the via location
     */

    public void setStat(HCIViaStatus stat) {
        this.stat = stat;
    }
}
