/*
 * Backs the voucher details screen: it reads the voucher, voucher type and sponsor distance from
 * the launching intent or saved state, builds the localized validity text and renders a QR code
 * bitmap for display. init must run first, because it sets the context, Utils instance and
 * LoyaltyApi that the later-called methods rely on. redeem sends the voucher to the loyalty API
 * and publishes the response through a single-shot live event. When a redemption succeeds and the
 * voucher type has a feedback form, it schedules an alarm that later broadcasts to
 * NotificationBroadcastReceiver with the voucher and sponsor identifiers.
 */
package com.siemens.sdk.flow.loyalty.presentation.standard.vouchers.details

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix
import com.siemens.sdk.flow.NotificationBroadcastReceiver
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.loyalty.data.LoyaltySponsor
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherResponse
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType
import com.siemens.sdk.flow.loyalty.data.RedeemResponse
import com.siemens.sdk.flow.repository.LoyaltyApi
import com.siemens.sdk.flow.repository.service.RetrofitClient
import com.siemens.sdk.flow.utils.SingleLiveEvent
import com.siemens.sdk.flow.utils.Utils
import retrofit2.Call
import retrofit2.Callback
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import retrofit2.Response
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.temporal.ChronoUnit
import java.util.Date
import java.util.EnumMap

internal class LoyaltyVoucherDetailsViewModel : ViewModel() {
    @SuppressLint("StaticFieldLeak")
    private lateinit var context: Context
    private lateinit var utils: Utils
    private lateinit var api: LoyaltyApi

    /**
     *  Create the notification channel used for voucher feedback notifications
     */
    private fun createNotificationChannel() {
        val name = "Feedback Notification Channel"
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        val channel = NotificationChannel(NOTIFICATION_CHANNEL_ID, name, importance)
        // Re-creating a channel with an existing ID does not add a second channel, so calling this
        // before every schedule is harmless.
        val notificationManager: NotificationManager? = context.getSystemService(NotificationManager::class.java)
        notificationManager?.createNotificationChannel(channel)
    }

    fun scheduleFeedbackNotificationWithAlarm(
        sponsor: LoyaltySponsor,
        type: LoyaltyVoucherType,
        voucherTypeId: Int,
        voucherId: Int,
    ) {
        createNotificationChannel()
        // The type's delay is read as seconds and added to the current wall-clock time, e.g. a
        // delay of 3600 gives now plus 3,600,000 ms; a null delay makes the alarm due immediately.
        val delayMillis =
            (type.feedbackNotificationDelay?.toLong() ?: 0) * 1000 + System.currentTimeMillis()
        val intent = Intent(context.applicationContext, NotificationBroadcastReceiver::class.java)
        intent.setAction(NOTIFICATION_ACTION)
        intent.putExtra(NOTIFICATION_VOUCHER_TYPE_ID, voucherTypeId)
        intent.putExtra(NOTIFICATION_SPONSOR_NAME, sponsor.name)
        intent.putExtra(NOTIFICATION_VOUCHER_ID, voucherId)
        // Request code 0 and an intent that differs only in extras yield the same PendingIntent,
        // so FLAG_UPDATE_CURRENT swaps in the newest extras and a second schedule replaces the
        // earlier alarm rather than adding one.
        val pendingIntent = PendingIntent.getBroadcast(
            context.applicationContext,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        Log.i(TAG, "Scheduling voucher notification to ${Date(delayMillis)}")
        val alarmManager = context.getSystemService(AlarmManager::class.java)
        // RTC_WAKEUP fires against wall-clock time and can wake the device; a missing AlarmManager
        // leaves the call skipped silently.
        alarmManager?.set(AlarmManager.RTC_WAKEUP, delayMillis, pendingIntent)
    }

    /**
     * Generate an image with a qr-code for the expected data
     */
    fun generateQRCode(data: String, width: Int, height: Int): Bitmap? {
        Log.i(TAG, "generateQRCode: $data, width: $width, height: $height")
        val bitMatrix: BitMatrix
        // Any encoding failure, such as data too large for a QR code, is logged and turns into a
        // null bitmap for the caller.
        try {
            val hints: MutableMap<EncodeHintType, Any?> = EnumMap(com.google.zxing.EncodeHintType::class.java)
            hints[com.google.zxing.EncodeHintType.CHARACTER_SET] = "UTF-8"
            // Adds a quiet zone of 3 modules around the code inside the requested size.
            hints[com.google.zxing.EncodeHintType.MARGIN] = 3
            // Width and height are passed in the order the encoder expects.
            bitMatrix = MultiFormatWriter().encode(data, BarcodeFormat.QR_CODE, width, height, hints)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

        // Row-major pixel buffer: the pixel at (x, y) sits at y * width + x, which is the layout
        // setPixels expects with a stride equal to the width.
        val pixels = IntArray(bitMatrix.width * bitMatrix.height)
        for (y in 0 until bitMatrix.height) {
            val offset = y * bitMatrix.width
            for (x in 0 until bitMatrix.width) {
                pixels[offset + x] = if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        // RGB_565 has no alpha and uses two bytes per pixel, enough for a pure black and white
        // image.
        val bitmap = Bitmap.createBitmap(bitMatrix.width, bitMatrix.height, Bitmap.Config.RGB_565)
        bitmap.setPixels(pixels, 0, bitMatrix.width, 0, 0, bitMatrix.width, bitMatrix.height)
        return bitmap
    }

    /**
     *  Get voucher content from the voucher detail
     */
    fun getCurrentVoucher(intent: Intent, savedInstanceState: Bundle?): LoyaltyVoucher? {
        var currentVoucher: LoyaltyVoucher? = null

        // Intent extras take priority; the saved state is consulted only when the intent lacks the
        // key, and null is returned when neither has it.
        if (intent.hasExtra("voucher")) {
            currentVoucher = intent.getSerializableExtra("voucher") as LoyaltyVoucher
        } else if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("voucher")) {
                currentVoucher = savedInstanceState.getSerializable("voucher") as LoyaltyVoucher
            }
        }
        return currentVoucher
    }

    fun getLabel(data: String): String {
        return utils.getLabel(data)
    }

    /**
     * Lazily created once per view model, so the getter and the failure callback share the same
     * event object.
     */
    private val _redeemResult: SingleLiveEvent<LoyaltyVoucherResponse> by lazy { SingleLiveEvent<LoyaltyVoucherResponse>() }

    fun getRedeemResult(): SingleLiveEvent<LoyaltyVoucherResponse> {
        return _redeemResult
    }

    fun getSponsorDistance(intent: Intent, savedInstanceState: Bundle?): String? {
        var sponsorDistance: String? = null
        // Uses the same lookup order as getCurrentVoucher: intent first, then saved state,
        // otherwise null.
        if (intent.hasExtra("sponsorDistance")) {
            sponsorDistance = intent.getStringExtra("sponsorDistance") as String
        } else if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("sponsorDistance")) {
                sponsorDistance = savedInstanceState.getString("sponsorDistance") as String
            }
        }
        return sponsorDistance
    }

    fun getVoucherType(voucherTypeId: Int): LoyaltyVoucherType {
        return utils.getLoyaltyVoucherTypesById(voucherTypeId)
    }

    fun getVoucherType(intent: Intent, savedInstanceState: Bundle?): LoyaltyVoucherType? {
        var currentVoucherType: LoyaltyVoucherType? = null
        if (intent.hasExtra("voucherType")) {
            currentVoucherType = intent.getSerializableExtra("voucherType") as LoyaltyVoucherType
        } else if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("voucherType")) {
                currentVoucherType = savedInstanceState.getSerializable("voucherType") as LoyaltyVoucherType
            }
        }
        return currentVoucherType
    }

    fun init(ctx: Context, activity: Activity) {
        this.context = ctx;
        utils = Utils.getInstance().init(activity)
        api = RetrofitClient.getInstance(context).loyaltyApi
    }

    /**
     * Build the localized validity text of a voucher
     */
    @SuppressLint("SimpleDateFormat")
    fun processValidityDate(voucherType: LoyaltyVoucherType, voucher: LoyaltyVoucher): String {
        val validFromDate = voucherType.validFrom
        val voucherValidTill = voucher.validTill
        val voucherTypeValidTill = voucherType.validTill

        // The voucher's own validTill wins over the type's; only when both are absent is an empty
        // string returned.
        if (voucherValidTill == null && voucherTypeValidTill == null) return ""

        val dateFormat = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
        var infoString = ""

        val validTillDate = voucherValidTill ?: voucherTypeValidTill

        val localDateNow = LocalDate.now()
        val localDateTomorrow = localDateNow.plusDays(1)
        // Both dates are cut to calendar days in the device time zone, so the comparisons below
        // ignore time of day.
        val localDateValidFrom: LocalDate = LocalDate.from(validFromDate.toInstant().atZone(ZoneId.systemDefault()).toLocalDate())
        val localDateValidTill: LocalDate = LocalDate.from(validTillDate.toInstant().atZone(ZoneId.systemDefault()).toLocalDate())

        // The checks run in sequence and later matches overwrite earlier ones, so the last
        // matching case decides the text.
        if (localDateNow.isAfter(localDateValidFrom)) {
            // Example: today Monday, valid until Thursday gives 3 days and the finish2 text with
            // 3; valid until Tuesday gives 1 day and, matching tomorrow, the finish3 text instead.
            val numberOfDaysBetween = ChronoUnit.DAYS.between(localDateNow, localDateValidTill)
            infoString = if (localDateNow.isAfter(localDateValidTill)) {
                context.getString(R.string.trm_loy_vouchers_expired1, dateFormat.format(localDateValidTill))!!
            } else if (numberOfDaysBetween >= 7) {
                context.getString(R.string.trm_loy_vouchers_finish1, dateFormat.format(localDateValidTill))!!
            } else if (localDateValidTill == localDateTomorrow) {
                context.getString(R.string.trm_loy_vouchers_finish3)!!
            } else {
                context.getString(R.string.trm_loy_vouchers_finish2, numberOfDaysBetween)!!
            }
        }

        // Example: starting in 10 days shows the start date, starting in 3 days shows the count 3.
        if (localDateNow.isBefore(localDateValidFrom)) {
            val numberOfDaysBetween = ChronoUnit.DAYS.between(localDateNow, localDateValidFrom)
            infoString = if (numberOfDaysBetween >= 7) {
                context.getString(R.string.trm_loy_vouchers_starts1, dateFormat.format(localDateValidFrom))!!
            } else {
                context.getString(R.string.trm_loy_vouchers_starts2, numberOfDaysBetween)!!
            }
        }

        // On the start day neither the after nor the before branch runs, so this is the only text
        // set unless the voucher also ends today.
        if (localDateNow == localDateValidFrom) {
            infoString = context.getString(R.string.trm_loy_vouchers_starts_today, dateFormat.format(localDateValidTill))
        }

        // Checked last, so a voucher ending today always shows this text, even when it also starts
        // today.
        if (localDateNow == localDateValidTill) {
            infoString = context.getString(R.string.trm_loy_vouchers_ends_today)
        }

        return infoString
    }

    /**
     * redeem a voucher to the service and schedule a feedback notification if necessary
     */
    fun redeem(voucher: LoyaltyVoucher) {

        // The Retrofit call is queued with a callback, which on Android runs on the main thread,
        // so setValue can be used from it.
        viewModelScope.launch {
            api.redeemMyVoucher(voucher).enqueue(object : Callback<LoyaltyVoucherResponse> {
                override fun onResponse(call: Call<LoyaltyVoucherResponse>, response: Response<LoyaltyVoucherResponse>) {
                    val redeemResult = response.body()
                    // A response without a body, such as an error status, publishes nothing.
                    redeemResult?.let {
                        getRedeemResult()!!.setValue(redeemResult)

                        val voucherType = voucher.type
                        val sponsor = voucher.type?.sponsorRef
                        val voucherTypeId = voucher.voucherTypeRef
                        // A feedback alarm is scheduled only for a successful redeem code on a
                        // voucher whose type carries a sponsor and a feedback form.
                        if (redeemResult.responseMessage == RedeemResponse.VR_CODE_REDEEM_OK && sponsor != null && voucherType != null && voucher.type?.feedbackForm != null) {
                            scheduleFeedbackNotificationWithAlarm(sponsor, voucherType, voucherTypeId, voucher.id)
                        }
                    }
                }

                override fun onFailure(call: Call<LoyaltyVoucherResponse>, t: Throwable) {
                    t.message?.let { Log.e("", it) }
                    // A network failure publishes null, so observers must treat a null result as
                    // failure.
                    _redeemResult.setValue(null)
                }
            })
        }
    }


    companion object {
        private const val TAG = "LoyaltyVoucherDetailsViewModel"
        /**
         * Extra keys and the action placed on the alarm intent sent to
         * NotificationBroadcastReceiver.
         */
        private const val NOTIFICATION_VOUCHER_TYPE_ID = "voucherTypeId"
        private const val NOTIFICATION_VOUCHER_ID = "voucherId"
        private const val NOTIFICATION_SPONSOR_NAME = "sponsorName"
        private const val NOTIFICATION_CHANNEL_ID = "loyalty_channel"
        private const val NOTIFICATION_ACTION = "flow.intent.action.VOUCHER_FEEDBACK"
    }
}
