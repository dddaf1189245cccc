/*
 * Loads the loyalty vouchers for a screen in two chained requests, voucher types first and then
 * the user's vouchers, and hands the outcome to observers through vouchersResult. init must run
 * before any other call, because utils, api and loyaltyManager are set only there, and the
 * callbacks read utils and loyaltyManager too.
 */
package com.siemens.sdk.flow.loyalty.presentation.standard.vouchers

import android.app.Activity
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.siemens.sdk.flow.loyalty.LoyaltyManager
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType
import com.siemens.sdk.flow.repository.LoyaltyApi
import com.siemens.sdk.flow.repository.service.RetrofitClient
import com.siemens.sdk.flow.trm.TrmFeature
import com.siemens.sdk.flow.utils.SingleLiveEvent
import com.siemens.sdk.flow.utils.Utils
import kotlinx.coroutines.launch

internal class LoyaltyVouchersViewModel: ViewModel() {

    internal lateinit var utils: Utils
    private lateinit var api: LoyaltyApi
    internal lateinit var loyaltyManager: LoyaltyManager
    private var isFeatureEnabled = false
    val vouchersResult by lazy { SingleLiveEvent<List<LoyaltyVoucher>?>() }

    fun getLabel(data: String): String {
        return utils.getLabel(data)
    }

    fun init(context: Context, activity: Activity) {
        utils = Utils.getInstance().init(activity)
        api = RetrofitClient.getInstance(context).getLoyaltyApi()
        loyaltyManager = LoyaltyManager.getInstance(context)
        isFeatureEnabled = TrmFeature.isEnabled(context, TrmFeature.LOYALTY)
    }

    /**
     * Called from VoucherTypesCallback with the fetched types; enqueue returns at once, and
     * MyVouchersCallback sets the result later.
     */
    internal fun loadMyVouchers(types: List<LoyaltyVoucherType>?) = viewModelScope.launch {
        api.getMyVouchers().enqueue(MyVouchersCallback(types, this@LoyaltyVouchersViewModel))
    }

    fun loadVoucherTypesAndMyVouchers() = viewModelScope.launch {
        // The feature flag is read once in init; when it is off, an empty list is posted and no
        // request is made.
        if (!isFeatureEnabled) {
            vouchersResult.postValue(emptyList())
        } else {
            api.getLoyaltyVoucherTypes().enqueue(VoucherTypesCallback(this@LoyaltyVouchersViewModel))
        }
    }

}
