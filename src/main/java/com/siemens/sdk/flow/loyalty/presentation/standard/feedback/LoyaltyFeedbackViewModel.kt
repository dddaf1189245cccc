/*
 * Backs a voucher feedback screen, and init must run before anything else because it binds utils
 * and api and reads the voucher ids. getCurrentVoucher fetches all voucher types, caches them
 * through utils and publishes the one whose id equals voucherTypeId. sendFeedback posts the
 * answers stamped with the current time and voucherId, and reports the outcome through
 * responseResult. On success, the response is appended to a JSON list in shared preferences under
 * "feedback_answered_vouchers", which getAnsweredResponses and getPreviousAnswer read back.
 */
package com.siemens.sdk.flow.loyalty.presentation.standard.feedback

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.siemens.sdk.flow.feedback.data.FeedbackAnswer
import com.siemens.sdk.flow.feedback.data.FeedbackAnswerDeserializer
import com.siemens.sdk.flow.feedback.data.LoyaltyFeedbackResponse
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType
import com.siemens.sdk.flow.repository.LoyaltyApi
import com.siemens.sdk.flow.repository.service.RetrofitClient
import com.siemens.sdk.flow.utils.SingleLiveEvent
import com.siemens.sdk.flow.utils.Utils

import retrofit2.Call
import retrofit2.Response
import retrofit2.Callback
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

import java.time.Instant
import java.util.Date

internal class LoyaltyFeedbackViewModel : ViewModel() {
    /**
     * Both lateinit properties are set only in init, so touching them earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var utils: Utils
    /**
     * Stays 0 when neither the intent nor the saved state holds the id, and saved feedback then
     * carries voucherRef 0.
     */
    private var voucherId: Int = 0
    internal var voucherTypeId: Int = 0
    private lateinit var api: LoyaltyApi

    internal val _voucherTypeResult by lazy { SingleLiveEvent<LoyaltyVoucherType>() }

    val voucherTypeResult: SingleLiveEvent<LoyaltyVoucherType>
        get() {
            return _voucherTypeResult
        }

    private val _responseResult by lazy { SingleLiveEvent<Boolean>() }

    val responseResult: SingleLiveEvent<Boolean>
        get() {
            return _responseResult
        }

    /**
     * The intent extra wins over the saved bundle: with extra voucherId=7 and bundle voucherId=5
     * the result is 7. Null comes back only when neither holds the key.
     */
    private fun getVoucherId(
        intent: Intent,
        savedInstanceState: Bundle?
    ): Int? {
        return when {
            intent.hasExtra("voucherId") -> intent.getIntExtra("voucherId", 0)
            savedInstanceState != null && savedInstanceState.containsKey("voucherId") -> savedInstanceState.getInt(
                "voucherId"
            )
            else -> null
        }
    }

    /**
     * Same precedence as getVoucherId, applied to the "voucherTypeId" key.
     */
    private fun getVoucherTypeId(
        intent: Intent,
        savedInstanceState: Bundle?
    ): Int? {
        return when {
            intent.hasExtra("voucherTypeId") -> intent.getIntExtra("voucherTypeId", 0)
            savedInstanceState != null && savedInstanceState.containsKey("voucherTypeId") -> savedInstanceState.getInt(
                "voucherTypeId"
            )
            else -> null
        }
    }

    /**
     * Null ids from the lookups fall back to 0 here, so later calls never see null.
     */
    fun init(context: Context, activity: Activity, savedInstanceState: Bundle?) {
        utils = Utils.getInstance().init(activity)
        api = RetrofitClient.getInstance(context).getLoyaltyApi()
        voucherId = getVoucherId(activity.intent, savedInstanceState) ?: 0
        voucherTypeId = getVoucherTypeId(activity.intent, savedInstanceState) ?: 0
    }

    /**
     * The coroutine only enqueues the call, and the result arrives later through the Retrofit
     * callback rather than in the launched block.
     */
    fun getCurrentVoucher() = viewModelScope.launch {
        api.getLoyaltyVoucherTypes().enqueue(object :
            Callback<List<LoyaltyVoucherType>> {
            override fun onFailure(
                call: Call<List<LoyaltyVoucherType>>,
                t: Throwable
            ) {
                Log.e("LoyaltyVouchersViewModel", t.message.toString())
            }

            override fun onResponse(
                call: Call<List<LoyaltyVoucherType>>,
                response: Response<List<LoyaltyVoucherType>>
            ) {
                // A null body leaves voucherTypeResult untouched. A list with no matching id
                // publishes null.
                response.body()?.let { voucherList ->
                    utils.setLoyaltyVoucherType(voucherList)
                    _voucherTypeResult.value = voucherList.find { it.id == voucherTypeId }
                }
            }
        })
    }

    fun getLabel(data: String): String {
        return utils.getLabel(data)
    }

    /**
     * For answers [a, b] and voucherId 12, the request body holds voucherRef 12, both answers and
     * the moment of this call as timestamp.
     */
    fun sendFeedback(answers: List<FeedbackAnswer>) {
        val myVouchInteraction =
            LoyaltyFeedbackResponse(
                timestamp = Date.from(Instant.now()),
                voucherRef = voucherId,
                answers = answers
            )
        api.setMyVoucherFeedback(myVouchInteraction)
            .enqueue(object :
                Callback<LoyaltyVoucher> {
                override fun onFailure(
                    call: Call<LoyaltyVoucher>,
                    t: Throwable
                ) {
                    Log.e("LoyaltyVouchersViewModel", t.message.toString())
                    // Observers get false on transport failure; see onResponse for status
                    // handling.
                    _responseResult.value = false
                }

                override fun onResponse(
                    call: Call<LoyaltyVoucher>,
                    response: Response<LoyaltyVoucher>
                ) {
                    // Only a successful HTTP status counts as success and is stored locally as
                    // answered.
                    _responseResult.value = response.isSuccessful
                    if (response.isSuccessful) {
                        saveResponse(myVouchInteraction)
                    }
                }
            })
    }

    /**
     * FeedbackAnswer entries are read through FeedbackAnswerDeserializer. When the preference key
     * is absent, str is null and Gson returns null rather than an empty list.
     */
    private fun getAnsweredResponses(): ArrayList<LoyaltyFeedbackResponse?>? {
        val gson: Gson = Gson().newBuilder().registerTypeAdapter(
            FeedbackAnswer::class.java,
            FeedbackAnswerDeserializer()
        ).create()
        val str: String? = utils.getPrefs().getString("feedback_answered_vouchers", null)
        val type = object : TypeToken<ArrayList<LoyaltyFeedbackResponse?>?>() {}.type
        return gson.fromJson<ArrayList<LoyaltyFeedbackResponse?>>(str, type)
    }


    /**
     * Appends without checking for an existing entry, so a second feedback for the same voucher
     * adds another element. When nothing is stored yet, a one-element list is written. apply
     * commits the edit asynchronously.
     */
    fun saveResponse(loyaltyFeedbackResponse: LoyaltyFeedbackResponse){
        val answeredResponses = getAnsweredResponses()
        val interactedIds = answeredResponses?.map { it?.voucherRef ?: 0 }
        loyaltyFeedbackResponse.voucherRef
        val newInteractedIds = if (answeredResponses != null && interactedIds != null) {
            answeredResponses.add(loyaltyFeedbackResponse)
            answeredResponses
        } else {
            arrayListOf(loyaltyFeedbackResponse)
        }
        val prefEditor = utils.getPrefs().edit()
        val gson = Gson()
        prefEditor.putString("feedback_answered_vouchers", gson.toJson(newInteractedIds))
        prefEditor.apply()
    }

    /**
     * If several entries share voucherId, the earliest saved one is returned.
     */
    fun getPreviousAnswer(): LoyaltyFeedbackResponse? {
        val answerList = getAnsweredResponses()
        // Returns null when nothing is stored yet or the stored list holds no entry for
        // voucherId.
        return answerList?.firstOrNull { it?.voucherRef == voucherId }
    }
}
