package com.siemens.sdk.flow.loyalty.data;

import java.io.Serializable;

/**
 * Stand-in for the Siemens TRM SDK's loyalty model: one tier of a tier campaign and its
 * benefit, a percentage.
 */
public class LoyaltyTierType implements Serializable {
    private int id;
    private double benefitValue;

    public int getId() {
        return id;
    }

    public double getBenefitValue() {
        return benefitValue;
    }
}
