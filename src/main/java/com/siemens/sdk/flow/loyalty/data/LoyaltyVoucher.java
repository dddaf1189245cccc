package com.siemens.sdk.flow.loyalty.data;

import android.content.Context;

import com.siemens.sdk.flow.R;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A loyalty voucher of the user, as the loyalty backend sends it. Its type is attached after
 * loading, by matching voucherTypeRef against the loaded voucher types; it travels with the
 * voucher's JSON from the next-gen list to its details. A redeemed voucher stays active (its
 * code is shown) for setting_trm_loy_redeem_threshold_minutes after its last redemption.
 */
public class LoyaltyVoucher implements Serializable {

    private int id;
    private boolean valid;
    private Date issuedAt;
    private int voucherTypeRef;
    private int userRef;
    private int campaignRef;
    private int voucherSource;
    private String voucherCode;
    private int status;
    private Integer redeemCounter;
    private Date lastRedeemAt;
    private Date validTill;
    private String params;
    private LoyaltyVoucherType type;
    private int redeemLayout;
    private Object location;

    public LoyaltyVoucher() {
    }

    public LoyaltyVoucher(int id, boolean valid, Date issuedAt, int voucherTypeRef, int userRef, int campaignRef,
                          int voucherSource, String voucherCode, int status, Integer redeemCounter, Date lastRedeemAt,
                          Date validTill, String params, LoyaltyVoucherType type) {
        this(id, valid, issuedAt, voucherTypeRef, userRef, campaignRef, voucherSource, voucherCode, status,
                redeemCounter, lastRedeemAt, validTill, params, type, 0, null);
    }

    public LoyaltyVoucher(int id, boolean valid, Date issuedAt, int voucherTypeRef, int userRef, int campaignRef,
                          int voucherSource, String voucherCode, int status, Integer redeemCounter, Date lastRedeemAt,
                          Date validTill, String params, LoyaltyVoucherType type, int redeemLayout, Object location) {
        this.id = id;
        this.valid = valid;
        this.issuedAt = issuedAt;
        this.voucherTypeRef = voucherTypeRef;
        this.userRef = userRef;
        this.campaignRef = campaignRef;
        this.voucherSource = voucherSource;
        this.voucherCode = voucherCode;
        this.status = status;
        this.redeemCounter = redeemCounter;
        this.lastRedeemAt = lastRedeemAt;
        this.validTill = validTill;
        this.params = params;
        this.type = type;
        this.redeemLayout = redeemLayout;
        this.location = location;
    }

    public int getId() {
        return id;
    }

    public int getVoucherTypeRef() {
        return voucherTypeRef;
    }

    public String getVoucherCode() {
        return voucherCode;
    }

    public Integer getRedeemCounter() {
        return redeemCounter;
    }

    public Date getLastRedeemAt() {
        return lastRedeemAt;
    }

    public Date getValidTill() {
        return validTill;
    }

    public LoyaltyVoucherType getType() {
        return type;
    }

    public void setType(LoyaltyVoucherType type) {
        this.type = type;
    }

    private long activationEndMillis(Context context) {
        int minutes = context.getResources().getInteger(R.integer.setting_trm_loy_redeem_threshold_minutes);
        return lastRedeemAt.getTime() + minutes * 60_000L;
    }

    /** True while the last redemption is less than the redeem threshold ago. */
    public boolean isActive(Context context) {
        return lastRedeemAt != null && System.currentTimeMillis() < activationEndMillis(context);
    }

    /**
     * The end of the active window as "yyyy-MM-dd'T'HH:mm:ss"; empty for a voucher that was never
     * redeemed.
     */
    public String getActivationEndTime(Context context) {
        if (lastRedeemAt == null) {
            return "";
        }
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).format(new Date(activationEndMillis(context)));
    }

    /**
     * ACTIVE inside the redeem window; REDEEMED once redeemed and not reusable; EXPIRED after its
     * own or its type's end of validity; SOON before its type's start; OVERREDEEMED when the type
     * has reached its maximum of redemptions; READY otherwise. Without its type the state is
     * UNKNOWN.
     */
    public VoucherStatus getStatus(Context context) {
        if (isActive(context)) {
            return VoucherStatus.ACTIVE;
        }
        if (type == null) {
            return VoucherStatus.UNKNOWN;
        }
        if (lastRedeemAt != null && !type.isReusable()) {
            return VoucherStatus.REDEEMED;
        }
        Date now = new Date();
        Date end = validTill != null ? validTill : type.getValidTill();
        if (end != null && now.after(end)) {
            return VoucherStatus.EXPIRED;
        }
        if (type.getValidFrom() != null && now.before(type.getValidFrom())) {
            return VoucherStatus.SOON;
        }
        Integer maxRedeems = type.getMaxRedeems();
        Integer redeemCount = type.getRedeemCount();
        if (maxRedeems != null && redeemCount != null && redeemCount >= maxRedeems) {
            return VoucherStatus.OVERREDEEMED;
        }
        return VoucherStatus.READY;
    }
}
