package talnolor;

import android.content.Intent;
import android.os.Build;

import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType;

import java.io.Serializable;

/** The voucher type that a voucher's feedback screen is started with (extra "voucherType"). */
public final class LoyaltyVoucherExtras
{
    /** Null if the extra is missing. */
    public static Serializable getLoyaltyVoucherExtra(Intent intent)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        {
            return intent.getSerializableExtra("voucherType", LoyaltyVoucherType.class);
        }
        return intent.getSerializableExtra("voucherType");
    }
}
