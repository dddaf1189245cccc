/*
 * Turns a launch intent into the campaign a details screen shows, caches that campaign in the
 * shared Utils, and subscribes to it through the loyalty API. init must run before any other
 * method, because the utils and api fields are set only there. Subscription outcomes reach
 * observers as Boolean values on the LiveData from getSubscribeResult.
 */
package com.siemens.sdk.flow.loyalty.presentation.campaigns.details

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.siemens.sdk.flow.loyalty.data.LoyaltyCampaignInfo
import com.siemens.sdk.flow.repository.TrmApi
import com.siemens.sdk.flow.repository.service.RetrofitClient
import com.siemens.sdk.flow.utils.LibConst
import com.siemens.sdk.flow.utils.Utils
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoyaltyCampaignDetailsViewModel : ViewModel() {

    /**
     * Both lateinit fields throw UninitializedPropertyAccessException if read before init.
     */
    private lateinit var utils: Utils
    private lateinit var api: TrmApi

    /**
     * Exposed to callers only as read-only LiveData through getSubscribeResult.
     */
    private val _subscribeResult: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    /**
     * Checks the extras in priority order: a serialized "campaign" first, then "loyaltyData"
     * parsed as JSON text with Gson, and otherwise the campaign already cached in utils.loyalty.
     */
    fun getCurrentCampaign(intent: Intent): LoyaltyCampaignInfo {
        val campaign = when {
            intent.hasExtra("campaign") -> {
                intent.getSerializableExtra("campaign") as LoyaltyCampaignInfo
            }

            intent.hasExtra("loyaltyData") -> {
                Gson().fromJson(
                    intent.getSerializableExtra("loyaltyData").toString(),
                    LoyaltyCampaignInfo::class.java
                )
            }

            else -> {
                // Returning here skips the store below, so the cached campaign is left as it is.
                return utils.loyalty
            }
        }

        // Caching the found campaign lets a later call with neither extra still return it.
        utils.loyalty = campaign
        return campaign
    }

    fun getDetailLabel(data: String): String {
        return utils.getLabel(data)
    }

    fun getSubscribeResult(): LiveData<Boolean> = _subscribeResult

    fun init(context: Context, activity: Activity) {
        utils = Utils.getInstance().init(activity)
        api = RetrofitClient.getInstance(context, LibConst.getInstance().BASE_URL_LOY).trmApi
    }

    /**
     * Both conditions must hold: for example, status 2 with subscriptionType 0 gives false.
     */
    fun isCampaignUnsubscribed(campaign: LoyaltyCampaignInfo): Boolean {
        return campaign.status == 2 &&
                campaign.loyaltyCampaignRef.subscriptionType == 1
    }

    fun subscribeCampaign(campaignId: Int) {
        // The coroutine only enqueues the call and ends at once; the result arrives later in the
        // Retrofit callback.
        viewModelScope.launch {
            api.subscribeLoyaltyCampaign(campaignId).enqueue(object : Callback<JSONObject> {
                override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                    val body = response.body()
                    body?.let {
                        // A missing "result" key counts as success; a non-OK result or a null body
                        // posts false, as does onFailure.
                        _subscribeResult.value = it.optString("result", "OK") == "OK"
                    } ?: run { _subscribeResult.value = false }
                }

                override fun onFailure(call: Call<JSONObject>, t: Throwable) =
                    run { _subscribeResult.value = false }
            })

        }
    }

}
