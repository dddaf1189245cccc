package com.siemens.sdk.flow.loyalty.data;

/**
 * Stand-in for the Siemens TRM SDK's loyalty model: the loyalty backend's answer to a
 * voucher redemption, its outcome code.
 */
public class LoyaltyVoucherResponse {
    private RedeemResponse responseMessage;

    public RedeemResponse getResponseMessage() {
        return responseMessage;
    }
}
