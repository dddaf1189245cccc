/*
 * Carries the three arguments of the voucher details screen and converts them to and from a Bundle
 * or a SavedStateHandle under the keys "voucher", "voucherType" and "sponsorDistance". toBundle
 * and toSavedStateHandle write each key, and fromBundle and fromSavedStateHandle read the same
 * keys back, so a key renamed in one pair must be renamed in the other. Reading checks the keys in
 * the order voucher, voucherType, sponsorDistance. It stops at the first key that is missing or
 * null by throwing IllegalArgumentException.
 */
package com.siemens.sdk.flow.loyalty.presentation.standard.vouchers.details

import android.os.Bundle
import android.os.Parcelable
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType
import androidx.lifecycle.SavedStateHandle
import java.io.Serializable

/**
 * Every field is non-null; the readers below enforce this by throwing rather than building an
 * object with a missing value.
 */
data class LoyaltyVoucherDetailsFragmentArgs(
        val voucher: LoyaltyVoucher,
        val voucherType: LoyaltyVoucherType,
        val sponsorDistance: String
) {
    /**
     * The Parcelable/Serializable test looks at the declared class, not at the instance, so for a
     * given LoyaltyVoucher class the same branch is taken on every call; if the class implements
     * neither, every call throws UnsupportedOperationException before anything is written.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(LoyaltyVoucher::class.java)) {
            result.putParcelable("voucher", this.voucher as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LoyaltyVoucher::class.java)) {
            result.putSerializable("voucher", this.voucher as Serializable)
        } else {
            throw UnsupportedOperationException(LoyaltyVoucher::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // voucherType goes through the same class-level choice; if it fails here, the partly
        // filled Bundle is never returned.
        if (Parcelable::class.java.isAssignableFrom(LoyaltyVoucherType::class.java)) {
            result.putParcelable("voucherType", this.voucherType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LoyaltyVoucherType::class.java)) {
            result.putSerializable("voucherType", this.voucherType as Serializable)
        } else {
            throw UnsupportedOperationException(LoyaltyVoucherType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // sponsorDistance needs no type test because Bundle stores a String directly.
        result.putString("sponsorDistance", this.sponsorDistance)
        return result
    }

    /**
     * Mirrors toBundle with the same keys and the same type checks, but stores the values in a
     * SavedStateHandle, which fromSavedStateHandle reads back.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(LoyaltyVoucher::class.java)) {
            result.set("voucher", this.voucher as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LoyaltyVoucher::class.java)) {
            result.set("voucher", this.voucher as Serializable)
        } else {
            throw UnsupportedOperationException(LoyaltyVoucher::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(LoyaltyVoucherType::class.java)) {
            result.set("voucherType", this.voucherType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LoyaltyVoucherType::class.java)) {
            result.set("voucherType", this.voucherType as Serializable)
        } else {
            throw UnsupportedOperationException(LoyaltyVoucherType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.set("sponsorDistance", this.sponsorDistance)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoyaltyVoucherDetailsFragmentArgs {
            // The class loader is set before any read so that the Bundle uses this class's loader
            // when it unparcels voucher and voucherType.
            bundle.classLoader = LoyaltyVoucherDetailsFragmentArgs::class.java.classLoader
            val __voucher : LoyaltyVoucher?
            if (bundle.containsKey("voucher")) {
                // The type check only guards the read; the cast that follows throws
                // ClassCastException if the key holds an object of another type.
                if (Parcelable::class.java.isAssignableFrom(LoyaltyVoucher::class.java) ||
                        Serializable::class.java.isAssignableFrom(LoyaltyVoucher::class.java)) {
                    __voucher = bundle.get("voucher") as LoyaltyVoucher?
                } else {
                    throw UnsupportedOperationException(LoyaltyVoucher::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but maps to null is rejected separately from a missing
                // key, so both cases end in IllegalArgumentException, each with its own message.
                if (__voucher == null) {
                    throw IllegalArgumentException("Argument \"voucher\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"voucher\" is missing and does not have an android:defaultValue")
            }
            val __voucherType : LoyaltyVoucherType?
            if (bundle.containsKey("voucherType")) {
                if (Parcelable::class.java.isAssignableFrom(LoyaltyVoucherType::class.java) ||
                        Serializable::class.java.isAssignableFrom(LoyaltyVoucherType::class.java)) {
                    __voucherType = bundle.get("voucherType") as LoyaltyVoucherType?
                } else {
                    throw UnsupportedOperationException(LoyaltyVoucherType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__voucherType == null) {
                    throw IllegalArgumentException("Argument \"voucherType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"voucherType\" is missing and does not have an android:defaultValue")
            }
            val __sponsorDistance : String?
            if (bundle.containsKey("sponsorDistance")) {
                // getString yields null when the stored value is not a String, so that case is
                // also reported by the null check below as a null argument.
                __sponsorDistance = bundle.getString("sponsorDistance")
                if (__sponsorDistance == null) {
                    throw IllegalArgumentException("Argument \"sponsorDistance\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"sponsorDistance\" is missing and does not have an android:defaultValue")
            }
            // Example: a Bundle with voucher and voucherType but without sponsorDistance passes
            // the first two blocks and throws at the third, so no args object is built.
            return LoyaltyVoucherDetailsFragmentArgs(__voucher, __voucherType, __sponsorDistance)
        }
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                LoyaltyVoucherDetailsFragmentArgs {
            // Uses the same checks and key order as fromBundle but reads from the handle; there is
            // no class loader step here.
            val __voucher : LoyaltyVoucher?
            if (savedStateHandle.contains("voucher")) {
                if (Parcelable::class.java.isAssignableFrom(LoyaltyVoucher::class.java) ||
                        Serializable::class.java.isAssignableFrom(LoyaltyVoucher::class.java)) {
                    __voucher = savedStateHandle.get<LoyaltyVoucher?>("voucher")
                } else {
                    throw UnsupportedOperationException(LoyaltyVoucher::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__voucher == null) {
                    throw IllegalArgumentException("Argument \"voucher\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"voucher\" is missing and does not have an android:defaultValue")
            }
            val __voucherType : LoyaltyVoucherType?
            if (savedStateHandle.contains("voucherType")) {
                if (Parcelable::class.java.isAssignableFrom(LoyaltyVoucherType::class.java) ||
                        Serializable::class.java.isAssignableFrom(LoyaltyVoucherType::class.java)) {
                    __voucherType = savedStateHandle.get<LoyaltyVoucherType?>("voucherType")
                } else {
                    throw UnsupportedOperationException(LoyaltyVoucherType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__voucherType == null) {
                    throw IllegalArgumentException("Argument \"voucherType\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"voucherType\" is missing and does not have an android:defaultValue")
            }
            val __sponsorDistance : String?
            if (savedStateHandle.contains("sponsorDistance")) {
                __sponsorDistance = savedStateHandle.get<String?>("sponsorDistance")
                if (__sponsorDistance == null) {
                    throw IllegalArgumentException("Argument \"sponsorDistance\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"sponsorDistance\" is missing and does not have an android:defaultValue")
            }
            // The method reaches this point only after all three keys have passed both the
            // presence check and the null check.
            return LoyaltyVoucherDetailsFragmentArgs(__voucher, __voucherType, __sponsorDistance)
        }
    }
}
