package com.siemens.sdk.flow.feedback

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.siemens.sdk.flow.feedback.data.FeedbackAnswer
import com.siemens.sdk.flow.feedback.data.FeedbackAnswerDeserializer
import com.siemens.sdk.flow.feedback.data.LoyaltyFeedbackResponse
import com.siemens.sdk.flow.feedback.data.TrmFeedbackEvent
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher
import com.siemens.sdk.flow.repository.LoyaltyApi
import com.siemens.sdk.flow.repository.TrmApi
import com.siemens.sdk.flow.repository.service.RetrofitClient
import com.siemens.sdk.flow.utils.Utils

import androidx.lifecycle.ViewModel
import retrofit2.Call
import retrofit2.Response
import retrofit2.Callback
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import okhttp3.ResponseBody

/**
 * ViewModel providing access to feedback data and sending feedback.
 *
 */
class NextgenFeedbackViewModel: ViewModel() {

    private var utils: Utils? = null
    private var prefs: SharedPreferences? = null

    private lateinit var trmApi: TrmApi
    private lateinit var loyaltyApi: LoyaltyApi

    /** Result of the last feedback post. null == no result yet, false == feedback not posted successfully, true == feedback posted successfully */
    val _answerResult = MutableStateFlow<Boolean?>(null)

    /**
     * Read-only value holder of [_answerResult], used to observe the state from Java.
     */
    val answerResult: StateFlow<Boolean?> = _answerResult

    /**
     * Initializes the ViewModel with the Android [ctx].
     */
    fun init(ctx: Context) {
        // Utils is only created once, but prefs and both APIs are reassigned on every call.
        prefs = ctx.getSharedPreferences("MyFlowPrefs", Context.MODE_PRIVATE)
        if (utils == null) {
            utils = Utils.getInstance().init(ctx)
        }
        // sendFeedback needs these lateinit APIs; calling it before init throws.
        loyaltyApi = RetrofitClient.getInstance(ctx).getLoyaltyApi()
        trmApi = RetrofitClient.getInstance(ctx).getTrmApi()

    }

    /**
     * Get the stored list of [TrmFeedbackEvent] from SharedPreferences, or null if none is stored.
     *
     */
    private fun getFeedbackAnsweredResponses(): ArrayList<TrmFeedbackEvent?>? {
        // First, register the custom deserializer. Only to load JSON from SharedPreferences
        val customGson = Gson().newBuilder()
            .registerTypeAdapter(FeedbackAnswer::class.java, FeedbackAnswerDeserializer())
            .create()
        // Now, use this instance of Gson to parse
        val feedbackAnsweredJSONData = utils?.getPrefs()?.getString("feedback_answered", null)

        // The TypeToken keeps the generic element type, so Gson builds TrmFeedbackEvent objects
        // instead of plain maps.
        val token = object : TypeToken<ArrayList<TrmFeedbackEvent>>() {}.type
        // Gson returns null when nothing is stored yet, so callers must treat null as "no
        // answers".
        val items: ArrayList<TrmFeedbackEvent?>? = customGson.fromJson(feedbackAnsweredJSONData, token)
        return items
    }

    /**
     * Get the stored list of [LoyaltyFeedbackResponse] from SharedPreferences, or null if none is stored.
     *
     */
    private fun getLoyaltyAnsweredResponses(): ArrayList<LoyaltyFeedbackResponse?>? {
        // First, register the custom deserializer. Only to load JSON from SharedPreferences
        val customGson = Gson().newBuilder()
            .registerTypeAdapter(FeedbackAnswer::class.java, FeedbackAnswerDeserializer())
            .create()
        // Now, use this instance of Gson to parse
        val feedbackAnsweredJSONData = utils?.getPrefs()?.getString("feedback_answered_vouchers", null)

        val token = object : TypeToken<ArrayList<LoyaltyFeedbackResponse>>() {}.type
        val items: ArrayList<LoyaltyFeedbackResponse?>? = customGson.fromJson(feedbackAnsweredJSONData, token)
        return items
    }

    /**
     * Updates SharedPreferences with a list of current infotainmentRef IDs for existing Feedback Events.
     *
     */
    private fun updateFeedbackAnsweredIds() {
        // Rebuilds the id list from the full stored list, so it must run after "feedback_answered"
        // has been written; each id is read back from preferences, not from the caller's list.
        val feedbackAnsweredResponses = getFeedbackAnsweredResponses()
        val feedbackAnsweredIds = feedbackAnsweredResponses?.map { it?.infotainmentRef }

        val editor = utils?.getPrefs()?.edit()
        if (editor != null && feedbackAnsweredIds != null) {
            // Ids are comma-joined; a null infotainmentRef becomes the text "null", and an empty
            // list stores an empty string.
            editor.putString("feedback_answered_ids", feedbackAnsweredIds.joinToString(","))
            editor.apply()
        }
    }


    /**
     * Retrieves the previous feedback answer for a Feedback Event by its [infotainmentRef] from SharedPreferences.
     *
     */
    fun getPreviousFeedbackAnswer(infotainmentRef: Int): TrmFeedbackEvent? {
        val feedbackAnsweredResponses = getFeedbackAnsweredResponses()
        // With duplicates stored, the first (oldest) matching entry is returned.
        val response = feedbackAnsweredResponses?.firstOrNull { it?.infotainmentRef == infotainmentRef }
        return response
    }

    /**
     * Retrieves the previous loyalty answer for a voucher by its [voucherRef] from SharedPreferences.
     *
     */
    fun getPreviousLoyaltyAnswer(voucherRef: Int): LoyaltyFeedbackResponse? {
        val loyaltyAnsweredResponses = getLoyaltyAnsweredResponses()
        return loyaltyAnsweredResponses?.firstOrNull { it?.voucherRef == voucherRef }
    }

    /**
     * Saves a new [TrmFeedbackEvent] [trmFeedbackEvent] in SharedPreferences.
     *
     */
    fun saveFeedbackResponse(trmFeedbackEvent: TrmFeedbackEvent) {
        // Read-modify-write over one preference key: each save appends, so saving the same event
        // twice stores it twice.
        var feedbackAnsweredResponses = getFeedbackAnsweredResponses()
        if (feedbackAnsweredResponses != null) {
            feedbackAnsweredResponses.add(trmFeedbackEvent)
        } else {
            feedbackAnsweredResponses = arrayListOf(trmFeedbackEvent)
        }

        val editor = utils?.getPrefs()?.edit()
        if (editor != null) {
            // Plain Gson serializes here; only reading needs the custom FeedbackAnswer
            // deserializer.
            val subscriptionListJson = Gson().toJson(feedbackAnsweredResponses) // Serialize to JSON
            editor.putString("feedback_answered", subscriptionListJson)
            // apply() writes asynchronously, but the in-memory preferences already hold the new
            // value, so the following read sees it.
            editor.apply()

            // Update and store feedback ids too after saving whole feedback
            updateFeedbackAnsweredIds()
        }
    }

    /**
     * Saves a new [LoyaltyFeedbackResponse] [loyaltyFeedbackResponse] in SharedPreferences.
     *
     */
    fun saveLoyaltyResponse(loyaltyFeedbackResponse: LoyaltyFeedbackResponse) {
        // Same append-only pattern as saveFeedbackResponse, but no id list is kept for vouchers.
        var loyaltyAnsweredResponses = getLoyaltyAnsweredResponses()
        if (loyaltyAnsweredResponses != null) {
            loyaltyAnsweredResponses.add(loyaltyFeedbackResponse)
        } else {
            loyaltyAnsweredResponses = arrayListOf(loyaltyFeedbackResponse)
        }

        val editor = utils?.getPrefs()?.edit()
        if (editor != null) {
            val subscriptionListJson = Gson().toJson(loyaltyAnsweredResponses) // Serialize to JSON
            editor.putString("feedback_answered_vouchers", subscriptionListJson)
            editor.apply()
        }
    }

    /**
     * Returns the random user ID, or null if not initialized.
     */
    fun getUserId(): String?{
        return utils?.getRandomUserId()
    }

    /**
     * Send [trmFeedbackEvent] to TRM API with [userId].
     */
    fun sendFeedback(trmFeedbackEvent: TrmFeedbackEvent, userId: String) {
        val call = trmApi.setTrmFeedbackEvents(userId, listOf(trmFeedbackEvent))
        call.enqueue(object : Callback<ResponseBody> {
            // Handle the response
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // Only a 2xx reply counts as success and is stored locally; any other status just
                // sets false.
                if (response.raw().isSuccessful) {
                    // Successful response (status code 2xx)
                    _answerResult.value = true
                    // The result is published before saving, so an observer may query previous
                    // answers before this entry is stored.
                    saveFeedbackResponse(trmFeedbackEvent)
                } else {
                    // Error response (status code other than 2xx)
                    _answerResult.value = false
                }
            }
            // Handle failure (network or other exception)
            override fun onFailure(call: Call<ResponseBody>, throwable: Throwable) {
                // message can be null; toString() then logs the text "null" rather than failing.
                Log.e("NextgenFeedbackViewModel", throwable.message.toString())
                _answerResult.value = false
            }
        })
    }

    /**
     * Send [loyaltyFeedbackResponse] to Loyalty API.
     */
    fun sendFeedback(loyaltyFeedbackResponse: LoyaltyFeedbackResponse) {
        val call = loyaltyApi.setMyVoucherFeedback(loyaltyFeedbackResponse)
        call.enqueue(object : Callback<LoyaltyVoucher> {
            // Handle the response
            override fun onResponse(call: Call<LoyaltyVoucher>, response: Response<LoyaltyVoucher>) {
                // Only a 2xx reply counts as success and is stored locally; any other status just
                // sets false.
                if (response.isSuccessful) {
                    _answerResult.value = true
                    saveLoyaltyResponse(loyaltyFeedbackResponse)
                } else {
                    _answerResult.value = false
                }
            }
            // Handle failure (network or other exception)
            override fun onFailure(call: Call<LoyaltyVoucher>, throwable: Throwable) {
                Log.e("NextgenFeedbackViewModel", throwable.message.toString())
                _answerResult.value = false
            }
        })
    }
}
