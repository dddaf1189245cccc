package com.siemens.sdk.flow.loyalty.data;

import java.io.Serializable;
import java.util.Date;

/**
 * Stand-in for the Siemens TRM SDK's loyalty model: a loyalty campaign: its labels (label
 * strings by language), its period, its type (3 is a tier campaign), whether users must subscribe
 * (subscriptionType 1), its reward and the units of its account and counter.
 */
public class LoyaltyCampaign implements Serializable {
    private Integer id;
    private String name;
    private String campaignLabel;
    private String description;
    private String preconditionsLabel;
    private String imageRef;
    private Date campaignStart;
    private Date campaignEnd;
    private int campaignType;
    private Integer subscriptionType;
    private int status;
    private LoyaltyRewardType loyaltyRewardType;
    private LoyaltyUnitType loyaltyAccountType;
    private LoyaltyUnitType loyaltyCounterType;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCampaignLabel() {
        return campaignLabel;
    }

    public String getDescription() {
        return description;
    }

    public String getPreconditionsLabel() {
        return preconditionsLabel;
    }

    public String getImageRef() {
        return imageRef;
    }

    public Date getCampaignStart() {
        return campaignStart;
    }

    public Date getCampaignEnd() {
        return campaignEnd;
    }

    public int getCampaignType() {
        return campaignType;
    }

    public Integer getSubscriptionType() {
        return subscriptionType;
    }

    public int getStatus() {
        return status;
    }

    public LoyaltyRewardType getLoyaltyRewardType() {
        return loyaltyRewardType;
    }

    public LoyaltyUnitType getLoyaltyAccountType() {
        return loyaltyAccountType;
    }

    public LoyaltyUnitType getLoyaltyCounterType() {
        return loyaltyCounterType;
    }
}
