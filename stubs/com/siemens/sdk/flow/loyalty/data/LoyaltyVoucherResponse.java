package com.siemens.sdk.flow.loyalty.data;

/**
 * Stand-in for the Siemens TRM SDK's loyalty model: the loyalty backend's answer to a
 * voucher redemption: its outcome code and the voucher after it.
 */
public class LoyaltyVoucherResponse {
    private RedeemResponse responseMessage;
    /** The voucher as it stands after the redemption (its redeem count and last redeem time). */
    private LoyaltyVoucher lv;

    public RedeemResponse getResponseMessage() {
        return responseMessage;
    }

    public LoyaltyVoucher getLv() {
        return lv;
    }
}
