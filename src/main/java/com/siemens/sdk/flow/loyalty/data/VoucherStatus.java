/*
 * Pairs each voucher status with the string resource id for its label, read through getResource.
 * getEntries gives the constants in declaration order.
 */
package com.siemens.sdk.flow.loyalty.data;

import com.siemens.sdk.flow.R;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum VoucherStatus {

    READY(R.string.trm_loy_vouchers_status_ready),
    SOON(R.string.trm_loy_vouchers_status_soon),
    ACTIVE(R.string.trm_loy_vouchers_status_active),
    EXPIRED(R.string.trm_loy_vouchers_status_expired),
    REDEEMED(R.string.trm_loy_vouchers_status_redeemed),
    OVERREDEEMED(R.string.trm_loy_vouchers_status_exhausted),
    /**
     * UNKNOWN carries 0, which is not a valid Android resource id, so callers need to test for 0
     * before resolving the label.
     */
    UNKNOWN(0);

    private final int resource;
    private static final EnumEntries<VoucherStatus> entries;

    private VoucherStatus(int resource) {
        this.resource = resource;
    }

    public static EnumEntries<VoucherStatus> getEntries() {
        return entries;
    }

    public final int getResource() {
        return this.resource;
    }

    static {
        VoucherStatus[] allValues = values();
        entries = EnumEntriesKt.enumEntries(allValues);
    }
}
