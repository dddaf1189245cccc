package com.siemens.sdk.flow.loyalty.data;

import java.io.Serializable;
import java.util.List;

/**
 * Stand-in for the Siemens TRM SDK's loyalty model: the tiers of a tier campaign.
 */
public class LoyaltyTierGroup implements Serializable {
    private List<LoyaltyTierType> loyaltyTierTypes;

    public List<LoyaltyTierType> getLoyaltyTierTypes() {
        return loyaltyTierTypes;
    }
}
