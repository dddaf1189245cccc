package de.talnolor.hci.model;

import androidx.annotation.NonNull;

import talnolor.LocationRef;
import x7.DefaultValue;
import x7.Field;

/**
 * A via stop in a request: a location plus a minute value and a status.
 */
public class HCIViaLocation {

    @Field
    private LocationRef loc;
    @DefaultValue("0")
    @Field
    private Integer min = 0;
    @DefaultValue("EXR")
    @Field
    private HCIViaStatus stat = HCIViaStatus.EXR;

    /**
     * Location element
     */

    public LocationRef getLoc() {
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

    public void setLoc(@NonNull LocationRef loc) {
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
