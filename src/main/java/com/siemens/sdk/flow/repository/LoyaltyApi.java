package com.siemens.sdk.flow.repository;

import com.siemens.sdk.flow.feedback.data.LoyaltyFeedbackResponse;
import com.siemens.sdk.flow.loyalty.data.LoyaltyCampaignInfo;
import com.siemens.sdk.flow.loyalty.data.LoyaltyEvent;
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher;
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherResponse;
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType;

import talnolor.BodyParam;
import talnolor.GetRequest;
import talnolor.HttpCall;
import talnolor.PostRequest;
import talnolor.QueryParam;

import java.util.List;

import org.json.JSONObject;

/**
 * Loyalty endpoints; the user id and API key are added as query parameters by the client, not
 * passed here.
 */
public interface LoyaltyApi {
    @GetRequest("getMyCampaignInfos")
    HttpCall<List<LoyaltyCampaignInfo>> getLoyaltyCampaigns();

    @GetRequest("getMyLoyaltyVoucherTypes")
    HttpCall<List<LoyaltyVoucherType>> getLoyaltyVoucherTypes();

    @GetRequest("getMyVouchers")
    HttpCall<List<LoyaltyVoucher>> getMyVouchers();

    @PostRequest("loyalty/redeemMyVoucher")
    HttpCall<LoyaltyVoucherResponse> redeemMyVoucher(@BodyParam LoyaltyVoucher loyaltyVoucher);

    @PostRequest("setLoyaltyEvents")
    HttpCall<List<LoyaltyEvent>> setLoyaltyEvents(@BodyParam List<LoyaltyEvent> events);

    @PostRequest("loyalty/setMyVoucherFeedback")
    HttpCall<LoyaltyVoucher> setMyVoucherFeedback(@BodyParam LoyaltyFeedbackResponse loyaltyFeedbackResponse);

    /**
     * A null campaign id leaves out the cid parameter, which is the usual behaviour for null query
     * values.
     */
    @GetRequest("subscribeToLoyaltyCampaign")
    HttpCall<JSONObject> subscribeLoyaltyCampaign(@QueryParam("cid") Integer campaignId);
}
