package de.talnolor.hci.model;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import talnolor.HCITrainCompositionGR;
import x7.DefaultValue;
import x7.Field;

/**
 * JSON model of a train composition; all fields start non-null with their declared defaults.
 */
public class HCITrainCompositionTC {

    /**
     * Lists start empty, so readers can iterate without a null check unless a setter stores null.
     */
    @Field
    private List<HCITrainCompositionGR> GR = new ArrayList<HCITrainCompositionGR>();
    @DefaultValue("A")
    @Field
    private HCITrainCompositionDirection d = HCITrainCompositionDirection.A;
    @DefaultValue("false")
    @Field
    private Boolean r = Boolean.FALSE;
    @Field
    private List<HCITrainCompositionT> T = new ArrayList<HCITrainCompositionT>();
    @DefaultValue("B")
    @Field
    private HCITrainCompositionValidity v = HCITrainCompositionValidity.B;

    /**
     * Direction information
     * <p>
     * Default: A
     */

    public HCITrainCompositionDirection getD() {
        return this.d;
    }

    /**
     * Group references
     */

    public List<HCITrainCompositionGR> getGR() {
        // Returns the live list; changes by the caller change this object.
        return this.GR;
    }

    /**
     * Default: false
     */

    public Boolean getR() {
        return this.r;
    }

    /**
     * Trains; list of trains
     */

    public List<HCITrainCompositionT> getT() {
        return this.T;
    }

    /**
     * Validity information
     * <p>
     * Default: B
     */

    public HCITrainCompositionValidity getV() {
        return this.v;
    }

    /**
     * Direction information
     *
     * @param d Direction information
     */

    public void setD(HCITrainCompositionDirection d) {
        this.d = d;
    }

    /**
     * Group references
     *
     * @param GR Group references
     */

    public void setGR(@NonNull List<HCITrainCompositionGR> GR) {
        this.GR = GR;
    }

    public void setR(Boolean r) {
        this.r = r;
    }

    /**
     * Trains; list of trains
     *
     * @param T Trains; list of trains
     */

    public void setT(List<HCITrainCompositionT> T) {
        this.T = T;
    }

    /**
     * Validity information
     *
     * @param v Validity information
     */

    public void setV(HCITrainCompositionValidity v) {
        this.v = v;
    }
}
