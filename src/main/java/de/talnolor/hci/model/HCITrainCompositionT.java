/*
 * Carries one train-composition entry as a mutable bean: four optional strings and a priority.
 * Each is exposed through a plain getter and setter that stores or returns the field with no
 * checks.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import x7.DefaultValue;
import x7.Field;

public class HCITrainCompositionT {

    @DefaultValue("N")
    @Field
    private HCITrainCompositionPriority p = HCITrainCompositionPriority.N;
    @Field
    private String a;
    @Field
    private String l;
    @Field
    private String n;
    @Field
    private String s;

    /**
     * Null until setA runs; the other string fields behave the same way.
     */
    @Nullable
    public String getA() {
        return this.a;
    }

    @Nullable
    public String getL() {
        return this.l;
    }

    @Nullable
    public String getN() {
        return this.n;
    }

    /**
     * Priority
     * <p>
     * Default: N
     */

    public HCITrainCompositionPriority getP() {
        return this.p;
    }

    @Nullable
    public String getS() {
        return this.s;
    }

    public void setA(String a) {
        this.a = a;
    }

    public void setL(String l) {
        this.l = l;
    }

    public void setN(String n) {
        this.n = n;
    }

    /**
     * Priority
     *
     * @param p Priority
     */

    public void setP(HCITrainCompositionPriority p) {
        this.p = p;
    }

    public void setS(String s) {
        this.s = s;
    }
}
