/*
 * Holds the two required integer arguments of a feedback screen and converts them to and from a
 * Bundle or a SavedStateHandle. The same key names are used both ways, so each to method
 * round-trips through its matching from method. Both from methods throw IllegalArgumentException
 * when a key is absent.
 */
package com.siemens.sdk.flow.loyalty.presentation.standard.feedback

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle

data class LoyaltyFeedbackFragmentArgs(
  val voucherTypeId: Int,
  val voucherId: Int
) {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("voucherTypeId", this.voucherTypeId)
    result.putInt("voucherId", this.voucherId)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("voucherTypeId", this.voucherTypeId)
    result.set("voucherId", this.voucherId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): LoyaltyFeedbackFragmentArgs {
      // Sets the loader the bundle uses when it unparcels its contents, before any key is read.
      bundle.classLoader = LoyaltyFeedbackFragmentArgs::class.java.classLoader
      val __voucherTypeId : Int
      // containsKey is checked because getInt returns 0 for a missing key, which could not be told
      // apart from a stored 0.
      if (bundle.containsKey("voucherTypeId")) {
        __voucherTypeId = bundle.getInt("voucherTypeId")
      } else {
        throw IllegalArgumentException("Required argument \"voucherTypeId\" is missing and does not have an android:defaultValue")
      }
      val __voucherId : Int
      if (bundle.containsKey("voucherId")) {
        __voucherId = bundle.getInt("voucherId")
      } else {
        throw IllegalArgumentException("Required argument \"voucherId\" is missing and does not have an android:defaultValue")
      }
      return LoyaltyFeedbackFragmentArgs(__voucherTypeId, __voucherId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LoyaltyFeedbackFragmentArgs {
      val __voucherTypeId : Int?
      if (savedStateHandle.contains("voucherTypeId")) {
        __voucherTypeId = savedStateHandle.get<Int>("voucherTypeId")
        if (__voucherTypeId == null) {
          throw IllegalArgumentException("Argument \"voucherTypeId\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"voucherTypeId\" is missing and does not have an android:defaultValue")
      }
      val __voucherId : Int?
      if (savedStateHandle.contains("voucherId")) {
        // Same checks as voucherTypeId: a missing key and a null value both throw before the args
        // are built.
        __voucherId = savedStateHandle.get<Int>("voucherId")
        if (__voucherId == null) {
          throw IllegalArgumentException("Argument \"voucherId\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"voucherId\" is missing and does not have an android:defaultValue")
      }
      return LoyaltyFeedbackFragmentArgs(__voucherTypeId, __voucherId)
    }
  }
}
