/*
 * Maps each voucher redeem result to the string resource that describes it to the user, and
 * getResource returns that id. getEntries lists the constants in declaration order as a list built
 * once, after all constants exist.
 */
package com.siemens.sdk.flow.loyalty.data;

import com.siemens.sdk.flow.R;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum RedeemResponse {
    VR_CODE_REDEEM_OK(R.string.trans_loy_voucher_reedemed),
    VR_CODE_TECHNICAL_ERROR(R.string.trans_loy_voucher_technical_error),
    /**
     * This constant and VR_CODE_WRONG_CODE share trans_loy_voucher_wrong_code, so both outcomes
     * show the same message.
     */
    VR_CODE_VOUCHER_NOT_FOUND(R.string.trans_loy_voucher_wrong_code),
    VR_CODE_WRONG_CODE(R.string.trans_loy_voucher_wrong_code),
    VR_CODE_WRONG_USER(R.string.trans_loy_voucher_wrong_user),
    VR_CODE_VOUCHER_TYPE_NOT_FOUND(R.string.trans_loy_voucher_type_not_found),
    VR_CODE_VOUCHER_CAMPAIGN_TOO_EARLY(R.string.trans_loy_voucher_campaign_too_early),
    VR_CODE_VOUCHER_CAMPAIGN_TOO_LATE(R.string.trans_loy_voucher_campaign_too_late),
    VR_CODE_VOUCHER_EXPIRED(R.string.trans_loy_voucher_expired),
    VR_CODE_VOUCHER_USED_UP(R.string.trans_loy_voucher_used_up),
    VR_CODE_VOUCHER_INACTIVE(R.string.trans_loy_voucher_inactive),
    VR_CODE_VOUCHER_NOT_REDEEMABLE(R.string.trans_loy_voucher_not_redeemable),
    VR_CODE_VOUCHER_REDEEMABLE_THRESHOLD_REACHED(R.string.trans_loy_voucher_reedeem_threshold);;

    private final int resource;
    private static final EnumEntries<RedeemResponse> entries;

    RedeemResponse(int resource) {
        this.resource = resource;
    }

    public static EnumEntries<RedeemResponse> getEntries() {
        return entries;
    }

    public final int getResource() {
        return this.resource;
    }

    static {
        // Enum constants are created before this block runs, so values() already holds all
        // thirteen of them.
        RedeemResponse[] allValues = values();
        entries = EnumEntriesKt.enumEntries(allValues);
    }
}
