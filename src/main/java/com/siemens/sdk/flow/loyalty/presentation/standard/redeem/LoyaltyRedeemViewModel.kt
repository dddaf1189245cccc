/*
 * Forwards id and label lookups for the redeem screen to a Utils instance. init must run first,
 * because every getter reads the lateinit utils field, and using it unset throws
 * UninitializedPropertyAccessException.
 */
package com.siemens.sdk.flow.loyalty.presentation.standard.redeem

import android.app.Activity

import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType
import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment
import com.siemens.sdk.flow.utils.Utils

import androidx.lifecycle.ViewModel

public class LoyaltyRedeemViewModel : ViewModel {
    private lateinit var utils: Utils

    constructor() : super() {
    }

    fun getInfotainment(i: Int): Infotainment {
        return this.utils.getInfotainmentById(i)
    }

    fun getLabel(data: String): String {
        return this.utils.getLabel(data)
    }

    fun getVoucher(i: Int): LoyaltyVoucher {
        return this.utils.getLoyaltyVoucherById(i)
    }

    fun getVoucherType(i: Int): LoyaltyVoucherType {
        return this.utils.getLoyaltyVoucherTypesById(i)
    }

    /**
     * Stores the object returned by init on the Utils singleton, so later lookups use the state
     * set up for this activity.
     */
    fun init(activity: Activity) {
        this.utils = Utils.getInstance().init(activity)
    }
}
