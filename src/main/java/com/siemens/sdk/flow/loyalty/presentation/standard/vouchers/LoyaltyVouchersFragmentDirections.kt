/*
 * Defines the navigation action from the vouchers screen to the voucher detail screen. The
 * companion's toVoucherDetailFragment wraps a voucher, its type and a distance string in a
 * ToVoucherDetailFragment, which supplies the action id and an arguments Bundle. The receiving
 * screen must read the keys "voucher", "voucherType" and "sponsorDistance" under exactly these
 * names.
 */
package com.siemens.sdk.flow.loyalty.presentation.standard.vouchers

import android.os.Bundle
import android.os.Parcelable
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType
import androidx.navigation.NavDirections
import java.io.Serializable

/**
 * The private constructor leaves the companion function as the only entry point; this outer class
 * is never instantiated.
 */
class LoyaltyVouchersFragmentDirections private constructor() {
    companion object {
        fun toVoucherDetailFragment(
            voucher: LoyaltyVoucher,
            voucherType: LoyaltyVoucherType,
            sponsorDistance: String
        ): NavDirections {
            return ToVoucherDetailFragment(
                voucher,
                voucherType,
                sponsorDistance
            )
        }
    }

    data class ToVoucherDetailFragment(
        val voucher: LoyaltyVoucher,
        val voucherType: LoyaltyVoucherType,
        val sponsorDistance: String
    ) : NavDirections {
        override val actionId = R.id.toVoucherDetailFragment

        /**
         * Declared as a getter, so every read builds a new Bundle from the current fields and
         * nothing is cached.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(LoyaltyVoucher::class.java)) {
                    result.putParcelable("voucher", this.voucher as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(LoyaltyVoucher::class.java)) {
                    result.putSerializable("voucher", this.voucher as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        LoyaltyVoucher::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // An enum type is Serializable, so it would pass the Parcelable test only if it
                // also implemented Parcelable, and otherwise lands in the second branch.
                if (Parcelable::class.java.isAssignableFrom(LoyaltyVoucherType::class.java)) {
                    result.putParcelable("voucherType", this.voucherType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(LoyaltyVoucherType::class.java)) {
                    result.putSerializable("voucherType", this.voucherType as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        LoyaltyVoucherType::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A String needs no interface check; the non-null distance is stored as given,
                // with no formatting or parsing.
                result.putString("sponsorDistance", this.sponsorDistance)
                return result
            }
    }
}
