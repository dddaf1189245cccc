package talnolor;

import android.content.Intent;

import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType;

import java.io.Serializable;

/** The voucher type that a voucher's feedback screen is started with (extra "voucherType"). */
public final class LoyaltyVoucherExtras
{
    /** Null if the extra is missing. */
    public static Serializable getLoyaltyVoucherExtra(Intent intent)
    {
        return intent.getSerializableExtra("voucherType", LoyaltyVoucherType.class);
    }
}
