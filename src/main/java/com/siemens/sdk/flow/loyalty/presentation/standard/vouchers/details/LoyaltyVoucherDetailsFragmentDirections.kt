/*
 * Builds the two navigation actions that leave the voucher details screen: one to the feedback
 * screen with two Int ids, and one to the sponsor screen with a sponsor and a Location. Each
 * action pairs a navigation action id with a Bundle that is built anew every time arguments is
 * read.
 */
package com.siemens.sdk.flow.loyalty.presentation.standard.vouchers.details

import android.location.Location
import android.os.Bundle
import android.os.Parcelable
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.loyalty.data.LoyaltySponsor
import androidx.navigation.NavDirections
import java.io.Serializable

/**
 * The private constructor leaves the companion factories as the way to obtain directions.
 */
class LoyaltyVoucherDetailsFragmentDirections private constructor() {
    data class ToVoucherFeedbackFragment(
            val voucherTypeId: Int,
            val voucherId: Int
    ) : NavDirections {
        override val actionId: Int = R.id.toVoucherFeedbackFragment

        /**
         * Because arguments is a getter, each access returns a fresh Bundle, so changes made to
         * one returned Bundle do not reach later ones.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("voucherTypeId", this.voucherTypeId)
                result.putInt("voucherId", this.voucherId)
                return result
            }
    }

    data class ToVoucherSponsorFragment(
            val sponsor: LoyaltySponsor,
            val location: Location
    ) : NavDirections {
        override val actionId: Int = R.id.toVoucherSponsorFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(LoyaltySponsor::class.java)) {
                    result.putParcelable("sponsor", this.sponsor as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(LoyaltySponsor::class.java)) {
                    result.putSerializable("sponsor", this.sponsor as Serializable)
                } else {
                    throw UnsupportedOperationException(LoyaltySponsor::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Location is checked the same way as the sponsor; since Location is Parcelable on
                // Android, the first branch is the one taken.
                if (Parcelable::class.java.isAssignableFrom(Location::class.java)) {
                    result.putParcelable("location", this.location as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Location::class.java)) {
                    result.putSerializable("location", this.location as Serializable)
                } else {
                    throw UnsupportedOperationException(Location::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        /**
         * Both factories return the NavDirections interface type, so callers see only the action
         * id and the arguments.
         */
        fun toVoucherFeedbackFragment(voucherTypeId: Int, voucherId: Int): NavDirections =
                ToVoucherFeedbackFragment(voucherTypeId, voucherId)

        fun toVoucherSponsorFragment(sponsor: LoyaltySponsor, location: Location): NavDirections =
                ToVoucherSponsorFragment(sponsor, location)
    }
}
