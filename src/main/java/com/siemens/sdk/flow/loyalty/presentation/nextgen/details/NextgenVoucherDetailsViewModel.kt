/*
 * Backs a voucher detail screen by redeeming a voucher through the loyalty API, exposing the
 * outcome and a redeem countdown as state flows, and scheduling a delayed feedback notification
 * after a successful redeem. init must run first, because redeem uses the API client and getLabel
 * uses the label helper that init loads. A redeem response lands in redeemResult and, when the
 * voucher has a feedback form, sets an alarm that later broadcasts to the notification receiver.
 * setupTimer wires a countdown whose ticks and end feed missingTimerResult and onTimerFinish. The
 * other helpers render labels, open sponsor links, read the last known location and start map
 * navigation.
 */
package com.siemens.sdk.flow.loyalty.presentation.nextgen.details

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.text.Html
import android.util.Log
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.gson.Gson
import com.siemens.sdk.flow.NotificationBroadcastReceiver
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.loyalty.data.LoyaltySponsor
import com.siemens.sdk.flow.loyalty.data.LoyaltySponsorShop
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherResponse
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType
import com.siemens.sdk.flow.loyalty.data.RedeemResponse
import com.siemens.sdk.flow.repository.LoyaltyApi
import com.siemens.sdk.flow.repository.service.RetrofitClient
import com.siemens.sdk.flow.utils.SimpleCountDownTimer
import com.siemens.sdk.flow.utils.Utils
import androidx.lifecycle.ViewModel
import retrofit2.Call
import retrofit2.Response
import retrofit2.Callback
import talnolor.TimeUtil
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.util.Date

/**
 * ViewModel of the loyalty voucher detail screen: redeeming a voucher, the redeem countdown timer
 * and navigation to a sponsor shop.
 */
class NextgenVoucherDetailsViewModel : ViewModel() {
    private var prefs: SharedPreferences? = null
    private var utils: Utils? = null
    /**
     * Set only in init, so calling redeem before init throws an uninitialized-property error.
     */
    private lateinit var api: LoyaltyApi

    /**
     * Holds the last redeem response body, or null after a network failure; a response without a
     * body leaves it unchanged.
     */
    val _redeemResult: MutableStateFlow<LoyaltyVoucherResponse?> = MutableStateFlow(null)
    val redeemResult: StateFlow<LoyaltyVoucherResponse?> = _redeemResult

    /**
     * Receives each time string the countdown listener reports and starts at "0" before any tick.
     */
    val _missingTimerResult: MutableStateFlow<String> = MutableStateFlow("0")
    val missingTimerResult: StateFlow<String> = _missingTimerResult

    /**
     * Becomes true when the countdown finishes; the listener here only ever sets it to true.
     */
    val _onTimerFinish: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val onTimerFinish: StateFlow<Boolean> = _onTimerFinish

    companion object {
        private const val NOTIFICATION_ACTION = "flow.intent.action.VOUCHER_FEEDBACK"
        private const val NOTIFICATION_VOUCHER_ID = "voucherId"
        private const val NOTIFICATION_SPONSOR_NAME = "sponsorName"
        private const val NOTIFICATION_VOUCHER_TYPE = "voucherType"
        private const val NOTIFICATION_CHANNEL_ID = "loyalty_channel"
        private const val NOTIFICATION_VOUCHER_TYPE_ID = "voucherTypeId"
    }

    /**
     * The call is enqueued, so both callbacks run later and update state asynchronously rather
     * than inside the launched coroutine.
     */
    fun redeem(context: Context, voucher: LoyaltyVoucher) {
        viewModelScope.launch {
            api.redeemMyVoucher(voucher).enqueue(object : Callback<LoyaltyVoucherResponse> {
                override fun onResponse(
                    call: Call<LoyaltyVoucherResponse>,
                    response: Response<LoyaltyVoucherResponse>
                ) {
                    val body = response.body()
                    if (body != null) {
                        _redeemResult.value = body
                        val voucherType = voucher.type
                        val sponsor = voucher.type?.sponsorRef
                        val voucherTypeRef = voucher.voucherTypeRef

                        // A feedback notification is scheduled only when the redeem succeeded and
                        // the voucher type, its sponsor and its feedback form are all present.
                        if (body.responseMessage == RedeemResponse.VR_CODE_REDEEM_OK &&
                            sponsor != null && voucherType != null && voucher.type?.feedbackForm != null
                        ) {
                            //show local notification
                            scheduleFeedbackNotificationWithAlarm(
                                context,
                                sponsor,
                                voucherType,
                                voucher.id
                            )
                        }
                    }
                }

                // Clearing the result lets observers tell a failed request apart from a
                // still-pending one only if they track that a request was sent.
                override fun onFailure(call: Call<LoyaltyVoucherResponse>, t: Throwable) {
                    t.message?.let { Log.e("", it) }
                    _redeemResult.value = null
                }
            })
        }
    }

    /**
     * The delay is read in seconds, so a feedbackNotificationDelay of 3600 fires the alarm at now
     * plus 3,600,000 ms, and a null delay fires it at once.
     */
    internal fun scheduleFeedbackNotificationWithAlarm(
        context: Context,
        sponsor: LoyaltySponsor,
        voucherType: LoyaltyVoucherType,
        voucherId: Int
    ) {
        // Create the notification channel
        createNotificationChannel(context)

        // Calculate the trigger time in milliseconds (delay + current time)
        val triggerTime = System.currentTimeMillis() + (voucherType.feedbackNotificationDelay?.toLong()
            ?: 0) * 1000

        // Intent delivered to the broadcast receiver when the alarm fires
        val intent = Intent(
            context.applicationContext,
            NotificationBroadcastReceiver::class.java
        ).apply {
            // The action and the target receiver together identify this intent, so each scheduling
            // resolves to the same pending intent.
            action = NOTIFICATION_ACTION
            // The voucher type is sent as a JSON string because the intent extras cannot carry the
            // object directly.
            putExtra(NOTIFICATION_VOUCHER_TYPE, Gson().toJson(voucherType))
            putExtra(NOTIFICATION_SPONSOR_NAME, sponsor.name)
            putExtra(NOTIFICATION_VOUCHER_ID, voucherId)
        }

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and overwrites its
        // extras, so scheduling again replaces the earlier alarm instead of adding a second one;
        // FLAG_IMMUTABLE stops the receiver side from altering it.
        val pendingIntent = PendingIntent.getBroadcast(
            context.applicationContext,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        Log.i("LoyaltyVoucherDetailsViewModel", "Scheduling voucher notification to " + Date(triggerTime))
        // RTC_WAKEUP uses wall-clock time and can wake the device; set may be deferred by the
        // system rather than fire exactly.
        context.getSystemService(AlarmManager::class.java)?.set(
            AlarmManager.RTC_WAKEUP,
            triggerTime,
            pendingIntent
        )
    }

    /**
     * Must be called before redeem or getLabel; the utils check keeps an existing helper on
     * repeated calls, while prefs and api are reloaded every time.
     */
    fun init(ctx: Context) {
        prefs = ctx.getSharedPreferences("MyFlowPrefs", Context.MODE_PRIVATE)

        if (utils == null) {
            utils = Utils.getInstance().init(ctx)
        }
        api = RetrofitClient.getInstance(ctx).loyaltyApi
    }

    /**
     * The passed-in timer is paused and replaced, so callers must keep the returned timer and drop
     * the old one.
     */
    fun setupTimer(timer: SimpleCountDownTimer, context: Context, voucher: LoyaltyVoucher): SimpleCountDownTimer {
        timer.pause()
        val resources = context.resources
        val onCountdownListener = createOnCountdownListener()

        // Without a previous redeem time the voucher was never redeemed, and the idle timer below
        // is returned.
        voucher.lastRedeemAt?.let {
            val passedTime = getPassedTimerSeconds(voucher)
            val totalSeconds =
                resources.getInteger(R.integer.setting_trm_loy_redeem_threshold_minutes).toLong() * 60
            // For example, with a 15-minute threshold the limit is 900 s, and a redeem 300 s ago
            // starts a running timer with the remaining 600 s; once the limit has passed, the idle
            // timer is returned instead.
            if (passedTime < totalSeconds) {
                // Here we set the timer to active state
                val reOpenedTimer = SimpleCountDownTimer(
                    0,
                    (resources.getInteger(R.integer.setting_trm_loy_redeem_threshold_minutes).toLong() * 60) - passedTime,
                    1,
                    onCountdownListener
                )
                // Only this reopened timer is started here; the idle timer is returned without
                // being started.
                reOpenedTimer.start(true)
                return reOpenedTimer
            }
        }
        // Create an idle timer for the full threshold
        return SimpleCountDownTimer(
            resources.getInteger(R.integer.setting_trm_loy_redeem_threshold_minutes).toLong(),
            0,
            1,
            onCountdownListener
        )
    }

    /**
     * Bridges timer callbacks into the state flows so the screen observes ticks and completion
     * without holding a timer reference.
     */
    private fun createOnCountdownListener(): SimpleCountDownTimer.OnCountDownListener {
        return object : SimpleCountDownTimer.OnCountDownListener {
            override fun onCountDownActive(timeString: String?) {
                timeString?.let {
                    _missingTimerResult.value = timeString
                }
            }

            override fun onCountDownFinished() {
                _onTimerFinish.value = true
            }
        }
    }

    /**
     * Creating a channel that already exists with the same ID does not fail, so calling this
     * before every scheduling is harmless.
     */
    private fun createNotificationChannel(context: Context) {
        val name = "Feedback Notification Channel"
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        val channel = NotificationChannel(
            NOTIFICATION_CHANNEL_ID,
            name,
            importance
        )
        // Register the channel with the system
        val notificationManager: NotificationManager? =
            context.getSystemService(NotificationManager::class.java)
        notificationManager?.createNotificationChannel(channel)
    }

    /**
     * Returns whole seconds since the last redeem, for example 125,400 ms elapsed gives 125; a
     * missing redeem time yields a huge value that never falls under the threshold.
     */
    private fun getPassedTimerSeconds(v: LoyaltyVoucher): Long {
        val currentTime =
            if (v.lastRedeemAt != null) TimeUtil.currentTimeMillis() - (v.lastRedeemAt?.time!!) else Long.MAX_VALUE
        return currentTime / 1000
    }

    fun getDescription(descriptionKey: String): String {
        try {
            // Renders the label's HTML as plain text and drops a single trailing newline; if
            // parsing throws, the raw label is returned below.
            val spannableString = Html.fromHtml(getLabel(descriptionKey), Html.FROM_HTML_MODE_LEGACY).removeSuffix("\n")
            return spannableString.toString()
        } catch (error: Exception) {
            Log.e("NextgenVoucherDetailsViewModel", "Error parsing HTML", error)
        }
        return getLabel(descriptionKey)
    }

    /**
     * Returns an empty string when init has not yet created the helper.
     */
    fun getLabel(translationKey: String): String {
        utils?.let { return utils?.getLabel(translationKey) ?: "" }
        return ""
    }

    fun openSponsorUrl(context: Context, url: String) {
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        context.startActivity(browserIntent)
    }

    /**
     * The callback runs only when fine or coarse location permission is granted and the
     * last-location task succeeds; otherwise nothing is reported.
     */
    fun getUserLocation(context: Context, onLocationReceived: (Location) -> Unit) {
        val fusedLocationProviderClient: FusedLocationProviderClient =
            LocationServices.getFusedLocationProviderClient(context);
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            fusedLocationProviderClient.lastLocation!!.addOnSuccessListener { location ->
                onLocationReceived(location)
            }
        }
    }

    fun startNavigation(activity: Activity, sponsorShop: LoyaltySponsorShop, googleMapsEnabled: Boolean) {
        val latlng = sponsorShop.latlng
        // Spaces become plus signs so the street fits the query part of the geo URI, for example
        // "Main St 5" becomes "Main+St+5".
        val streetAddress = sponsorShop.street?.replace(" ", "+") ?: ""
        val gmmIntentUri = Uri.parse("geo:$latlng?q=$streetAddress");
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri);
        // The flag chooses between the external maps app and this app's own package as the handler
        // of the geo intent.
        if (googleMapsEnabled) {
            mapIntent.setPackage("com.google.android.apps.maps");
        } else {
            mapIntent.setPackage(activity.packageName);
        }
        // If no activity can handle the intent, nothing starts and the current activity stays
        // open; on success the activity is finished.
        if (mapIntent.resolveActivity(activity.packageManager) !== null) {
            activity.startActivity(mapIntent);
            activity.finish()
        }
    }
}
