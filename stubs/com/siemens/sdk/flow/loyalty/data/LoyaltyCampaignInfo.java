package com.siemens.sdk.flow.loyalty.data;

import java.io.Serializable;
import java.util.List;

/**
 * Stand-in for the Siemens TRM SDK's loyalty model: a user's state in one loyalty campaign, as the loyalty
 * backend sends it (getMyCampaignInfos): the campaign, the user's account and counter, the tier
 * reached and the vouchers earned. Gson fills the fields.
 */
public class LoyaltyCampaignInfo implements Serializable {
    private int id;
    private int status;
    private int loyaltyTierId;
    private LoyaltyCampaign loyaltyCampaignRef;
    private LoyaltyAccount loyaltyAccount;
    private LoyaltyCounter loyaltyCounter;
    private List<LoyaltyVoucher> loyaltyVouchers;

    public int getId() {
        return id;
    }

    /** 2 once the user has subscribed to the campaign. */
    public int getStatus() {
        return status;
    }

    public int getLoyaltyTierId() {
        return loyaltyTierId;
    }

    public LoyaltyCampaign getLoyaltyCampaignRef() {
        return loyaltyCampaignRef;
    }

    public LoyaltyAccount getLoyaltyAccount() {
        return loyaltyAccount;
    }

    public LoyaltyCounter getLoyaltyCounter() {
        return loyaltyCounter;
    }

    public List<LoyaltyVoucher> getLoyaltyVouchers() {
        return loyaltyVouchers;
    }
}
