/*
 * Backs a loyalty campaign details screen. init must run before the other methods except
 * isCampaignUnsubscribed, because it sets the lateinit utils and api that they read, and reading
 * either one earlier throws UninitializedPropertyAccessException. getCurrentCampaign resolves the
 * campaign from the intent or from utils, and getDetailLabel passes straight through to utils.
 * subscribeCampaign reports its server outcome through the subscribeResult LiveData.
 */
package com.siemens.sdk.flow.loyalty.presentation.standard.campaigns.details

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.siemens.sdk.flow.loyalty.data.LoyaltyCampaignInfo
import com.siemens.sdk.flow.repository.LoyaltyApi
import com.siemens.sdk.flow.repository.service.RetrofitClient
import com.siemens.sdk.flow.utils.Utils
import androidx.lifecycle.ViewModel
import retrofit2.Call
import retrofit2.Response
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import retrofit2.Callback
import kotlinx.coroutines.launch
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

class LoyaltyCampaignDetailsViewModel : ViewModel() {
  /**
   * Only this class writes the value, and observers see it through the read-only subscribeResult
   * view.
   */
  private val _subscribeResult: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

  val subscribeResult: LiveData<Boolean>
    get() = _subscribeResult

  private lateinit var api : LoyaltyApi
  private lateinit var utils : Utils
  fun init(context: Context, activity: Activity) {
    utils = Utils.getInstance().init(activity)
    api = RetrofitClient.getInstance(context).loyaltyApi
  }

  /**
   * Checks the "campaign" extra first and then "loyaltyData", whose value is turned into text and
   * parsed by Gson. Whichever one is found is saved with utils.setLoyalty, so a later intent
   * carrying neither extra falls back to utils.getLoyalty.
   */
  fun getCurrentCampaign(intent : Intent) : LoyaltyCampaignInfo? {
    if(intent.hasExtra("campaign")) {
      val campaignDetails = intent.getSerializableExtra("campaign") as LoyaltyCampaignInfo
      utils.setLoyalty(campaignDetails)
      return campaignDetails
    } else if(intent.hasExtra("loyaltyData")) {
      val campaignDetails = Gson().fromJson(intent.getSerializableExtra("loyaltyData").toString(), LoyaltyCampaignInfo::class.java)
      utils.setLoyalty(campaignDetails)
      return campaignDetails
    }
    val campaignDetails = utils.getLoyalty()
    return campaignDetails
  }

  fun getDetailLabel(data : String) : String {
    val result = utils.getLabel(data)
    return result
  }
  /**
   * subscribeResult gets true when a body arrives whose "result" is "OK" or absent. A null body,
   * any other result or a transport failure posts false.
   */
  fun subscribeCampaign(id: Int) {
    // enqueue returns at once, so the coroutine ends right away and the outcome arrives only in
    // the callback.
    viewModelScope.launch {
      api.subscribeLoyaltyCampaign(id).enqueue(object : Callback<JsonObject> {
        override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
          response.body()?.let {
            _subscribeResult.value = (it.get("result") ?: JsonPrimitive("OK")) == JsonPrimitive("OK")
          } ?: run { _subscribeResult.value = false }
        }
        override fun onFailure(call: Call<JsonObject>, t: Throwable) {
          _subscribeResult.value = false
        }
      })
    }
  }

  fun isCampaignUnsubscribed(campaign: LoyaltyCampaignInfo): Boolean {
    // Both conditions must hold: status 2 with subscription type 1 gives true, while status 2 with
    // type 0 gives false.
    return if (campaign.status == 2 && campaign.getLoyaltyCampaignRef().getSubscriptionType() == 1)
      true
    else false
  }

}
