package com.siemens.sdk.flow.loyalty.data;

import java.io.Serializable;

/**
 * Stand-in for the Siemens TRM SDK's loyalty model: the value of a user's counter on a
 * campaign.
 */
public class LoyaltyCounter implements Serializable {
    private double counterValue;

    public double getCounterValue() {
        return counterValue;
    }
}
