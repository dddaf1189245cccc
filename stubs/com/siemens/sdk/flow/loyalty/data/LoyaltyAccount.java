package com.siemens.sdk.flow.loyalty.data;

import java.io.Serializable;

/**
 * Stand-in for the Siemens TRM SDK's loyalty model: the value a user has collected on a
 * campaign's account.
 */
public class LoyaltyAccount implements Serializable {
    private double accountValue;

    public double getAccountValue() {
        return accountValue;
    }
}
