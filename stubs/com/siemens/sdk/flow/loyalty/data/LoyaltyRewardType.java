package com.siemens.sdk.flow.loyalty.data;

import java.io.Serializable;

/**
 * Stand-in for the Siemens TRM SDK's loyalty model: what a campaign rewards: the discount
 * target (3, a percentage, where none is given), its tiers, the tier it is meant for and its status
 * (1 active).
 */
public class LoyaltyRewardType implements Serializable {
    private Integer rewardTargetRef;
    private Integer rewardCurrentTierType;
    private int status;
    private LoyaltyTierGroup loyaltyTierGroup;

    public Integer getRewardTargetRef() {
        return rewardTargetRef;
    }

    public Integer getRewardCurrentTierType() {
        return rewardCurrentTierType;
    }

    public int getStatus() {
        return status;
    }

    public LoyaltyTierGroup getLoyaltyTierGroup() {
        return loyaltyTierGroup;
    }
}
