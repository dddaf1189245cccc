package com.siemens.sdk.flow.loyalty.domain;

import com.siemens.sdk.flow.loyalty.data.LoyaltyCampaignInfo;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Siemens TRM SDK's OnLoyaltyRedeemChangedListener: told when the user ticks a
 * loyalty campaign to redeem against a price (the campaigns, which positions are ticked, the
 * price) and when the discount is applied (price and discount).
 */
public abstract class OnLoyaltyRedeemChangedListener {
    public abstract void onApplyPressed(double price, double discount);

    public abstract void onItemChanged(List<LoyaltyCampaignInfo> campaigns, Map<Integer, Boolean> checkedItems, double price);
}
