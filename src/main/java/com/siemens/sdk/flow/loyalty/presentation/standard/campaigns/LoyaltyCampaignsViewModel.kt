/*
 * Fetches loyalty campaigns and the user's vouchers through Retrofit, filters them, and publishes
 * the filtered lists through single-shot live events, while the unfiltered lists are stored in
 * Utils. init must run first because the loading, event and balance methods read the lateinit
 * utils, trmUtils and api. sendLoyaltyEvent posts one event and, once any HTTP response arrives,
 * clears the event queue and reloads both lists. getSumCampaignCount formats the first balance
 * returned by the TrmUtils redeem helper.
 */
package com.siemens.sdk.flow.loyalty.presentation.standard.campaigns

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.siemens.sdk.flow.loyalty.data.LoyaltyCampaignInfo
import com.siemens.sdk.flow.loyalty.data.LoyaltyEvent
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher
import com.siemens.sdk.flow.loyalty.domain.LoyaltyRedeemHelper
import com.siemens.sdk.flow.repository.LoyaltyApi
import com.siemens.sdk.flow.repository.service.RetrofitClient
import com.siemens.sdk.flow.utils.SingleLiveEvent
import com.siemens.sdk.flow.utils.TrmUtils
import com.siemens.sdk.flow.utils.Utils
import java.text.DecimalFormat
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoyaltyCampaignsViewModel : ViewModel() {

    /**
     * A null value is posted when the campaign request fails, so observers can tell failure apart
     * from an empty list.
     */
    private val _campaignsResult: SingleLiveEvent<List<LoyaltyCampaignInfo>?> by lazy { SingleLiveEvent<List<LoyaltyCampaignInfo>?>() }
    private val _vouchersResult: SingleLiveEvent<List<LoyaltyVoucher>?> by lazy { SingleLiveEvent<List<LoyaltyVoucher>?>() }
    val campaignsResult: SingleLiveEvent<List<LoyaltyCampaignInfo>?> get() = _campaignsResult
    val vouchersResult: SingleLiveEvent<List<LoyaltyVoucher>?> get() = _vouchersResult
    lateinit var utils: Utils
    private lateinit var trmUtils: TrmUtils
    private lateinit var api: LoyaltyApi

    /**
     * Call this before loading, sending or reading balances; otherwise the lateinit properties
     * throw UninitializedPropertyAccessException.
     */
    fun init(context: Context, activity: Activity) {
        utils = Utils.getInstance().init(activity)
        trmUtils = TrmUtils.getInstance(activity)
        api = RetrofitClient.getInstance(context).loyaltyApi
    }

    fun loadLoyaltyCampaigns() {
        // The coroutine only enqueues the call and finishes at once; Retrofit on Android runs the
        // callbacks on the main thread, so setting value directly is allowed.
        viewModelScope.launch { api.loyaltyCampaigns.enqueue(object : Callback<List<LoyaltyCampaignInfo>> {
                override fun onResponse(call: Call<List<LoyaltyCampaignInfo>>, response: Response<List<LoyaltyCampaignInfo>>) {
                    // A response without a body, such as an error status, returns here, and no
                    // value is posted at all.
                    val body = response.body() ?: return
                    var campaigns = body
                    val result = if (campaigns != null) filterActiveCampaigns(campaigns) else null
                    _campaignsResult.value = result
                    // The raw list is stored, so campaigns removed by the filter still reach
                    // Utils.
                    utils.setLoyaltyCampaignInfo(campaigns)
                }
                override fun onFailure(call: Call<List<LoyaltyCampaignInfo>>, t: Throwable) {
                    _campaignsResult.value = null
                }
            })
        }
    }

    /**
     * The returned Job completes once the request is enqueued, not when the response arrives.
     */
    fun loadMyVouchers(): Job {
        return viewModelScope.launch { api.myVouchers.enqueue(object : Callback<List<LoyaltyVoucher>> {
                override fun onResponse(call: Call<List<LoyaltyVoucher>>, response: Response<List<LoyaltyVoucher>>) {
                    val body = response.body() ?: return
                    var vouchers = body
                    val result = if (vouchers != null) filterActiveVouchers(vouchers) else null
                    _vouchersResult.value = result
                    utils.loyaltyVouchers = vouchers
                }

                override fun onFailure(call: Call<List<LoyaltyVoucher>>, t: Throwable) {
                    _vouchersResult.value = null
                }
            })
        }
    }

    internal fun filterActiveCampaigns(campaigns: List<LoyaltyCampaignInfo>): List<LoyaltyCampaignInfo> {
        // Both statuses must be positive; a campaign with status 1 whose referenced campaign has
        // status 0 is dropped.
        val activeCampaigns = campaigns.filter { it.status > 0 && it.loyaltyCampaignRef.status > 0 }
        val temp = arrayListOf<LoyaltyCampaignInfo>()

        activeCampaigns.forEach {

            // Type 3 campaigns are kept only when their reward tier is the user's current tier
            if (it.loyaltyCampaignRef.campaignType == 3) {
                val isPromotionOrSpecialOffer = it.loyaltyCampaignRef.loyaltyRewardType.rewardCurrentTierType != null
                val isCurrentTierCampaign = it.loyaltyCampaignRef.loyaltyRewardType.rewardCurrentTierType == it.loyaltyTierId
                // For example, a null rewardCurrentTierType drops the campaign, tier 2 with
                // loyaltyTierId 2 keeps it, and tier 2 with loyaltyTierId 3 drops it.
                if (!isPromotionOrSpecialOffer || !isCurrentTierCampaign) return@forEach
            }

            temp.add(it)

        }

        return temp
    }

    fun filterActiveVouchers(vouchers: List<LoyaltyVoucher>): List<LoyaltyVoucher> {
        // Vouchers are not checked for status; only null entries are removed.
        return vouchers.filterNotNull()
    }

    fun getSumCampaignCount(symbol: String): String {
        // With "#.##", an account of 3.0 formats as "3" and 12.5 as "12.5", so a symbol of "€"
        // gives "12.5€".
        val numberFormat = DecimalFormat("#.##")
        numberFormat.maximumFractionDigits = 2
        // Only the first list element is read; an empty list throws IndexOutOfBoundsException, and
        // any other element type throws ClassCastException.
        val trmBalance = trmUtils.trm.loyaltyRedeemHelper.getUnitBalance("€", true)[0] as LoyaltyRedeemHelper.LoyaltyBalance
        return numberFormat.format(trmBalance.account) + symbol
    }

    fun sendLoyaltyEvent(value: Double) {
        // The event is built before the launch, so the same instance is sent and, on failure,
        // logged.
        val loyaltyEvent = utils.getLe("sim event", value)
        viewModelScope.launch {
            api.setLoyaltyEvents(listOf(loyaltyEvent)).enqueue(object : Callback<List<LoyaltyEvent>> {
                override fun onResponse(call: Call<List<LoyaltyEvent>>, response: Response<List<LoyaltyEvent>>) {
                    // onResponse runs for any HTTP status, so error responses also clear the queue
                    // and trigger both reloads.
                    utils.clearLoyaltEventQueue()
                    loadLoyaltyCampaigns()
                    loadMyVouchers()
                }

                override fun onFailure(call: Call<List<LoyaltyEvent>>, t: Throwable) {
                    // On failure the event is only logged, with its id and the stack trace.
                    val events: List<LoyaltyEvent>? = listOf(loyaltyEvent)
                    events?.forEach { Log.i("TAG","onFailure: "+it.id) }
                    Log.i("TAG","onFailure: "+t.message+"\n"+t.stackTraceToString())
                }
            })
        }
    }
}
