/*
 * Declares the Retrofit endpoints for loyalty campaigns, voucher types and vouchers. It also
 * covers redeeming a voucher, sending voucher feedback, posting loyalty events and subscribing to
 * a campaign. Lists come back as typed objects, and the subscribe call returns a raw Gson
 * JsonObject.
 */
package com.siemens.sdk.flow.repository;

import com.siemens.sdk.flow.feedback.data.LoyaltyFeedbackResponse;
import com.siemens.sdk.flow.loyalty.data.LoyaltyCampaignInfo;
import com.siemens.sdk.flow.loyalty.data.LoyaltyEvent;
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher;
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherResponse;
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.List;

import com.google.gson.JsonObject;

public interface LoyaltyApi {
    @GET("getMyCampaignInfos")
    Call<List<LoyaltyCampaignInfo>> getLoyaltyCampaigns();

    @GET("getMyLoyaltyVoucherTypes")
    Call<List<LoyaltyVoucherType>> getLoyaltyVoucherTypes();

    @GET("getMyVouchers")
    Call<List<LoyaltyVoucher>> getMyVouchers();

    @POST("loyalty/redeemMyVoucher")
    Call<LoyaltyVoucherResponse> redeemMyVoucher(@Body LoyaltyVoucher loyaltyVoucher);

    /**
     * Sends the whole event list as one JSON array body and expects a list of events in reply.
     */
    @POST("setLoyaltyEvents")
    Call<List<LoyaltyEvent>> setLoyaltyEvents(@Body List<LoyaltyEvent> events);

    @POST("loyalty/setMyVoucherFeedback")
    Call<LoyaltyVoucher> setMyVoucherFeedback(@Body LoyaltyFeedbackResponse loyaltyFeedbackResponse);

    /**
     * The campaign id goes into the query string as cid. Retrofit leaves a null Integer out of the
     * query entirely.
     */
    @GET("subscribeToLoyaltyCampaign")
    Call<JsonObject> subscribeLoyaltyCampaign(@Query("cid") Integer campaignId);
}
