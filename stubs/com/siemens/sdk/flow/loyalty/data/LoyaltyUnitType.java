package com.siemens.sdk.flow.loyalty.data;

import java.io.Serializable;

/**
 * Stand-in for the Siemens TRM SDK's loyalty model: the type of a campaign's account or counter:
 * its label, its units' label (label strings by language) and whether it is shown (visibility 1).
 */
public class LoyaltyUnitType implements Serializable {
    private String label;
    private String unitsLabel;
    private int visibility;

    public String getLabel() {
        return label;
    }

    public String getUnitsLabel() {
        return unitsLabel;
    }

    public int getVisibility() {
        return visibility;
    }
}
