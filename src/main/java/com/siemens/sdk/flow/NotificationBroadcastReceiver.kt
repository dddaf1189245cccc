package com.siemens.sdk.flow

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.google.gson.Gson
import com.siemens.sdk.flow.feedback.NextgenFeedbackActivity
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType
import com.siemens.sdk.flow.loyalty.presentation.standard.vouchers.LoyaltyVouchersActivity

/**
 * Receives the voucher feedback alarm that a redeem schedules ("flow.intent.action.VOUCHER_FEEDBACK")
 * and posts the feedback notification on the loyalty channel, titled with the sponsor's name. A tap
 * opens the next-gen feedback screen for the voucher when the alarm carries its type (as JSON,
 * "voucherType"), else the vouchers list with the alarm's voucher ids. Other actions are ignored.
 */
class NotificationBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != NOTIFICATION_ACTION) return
        val voucherId = intent.getIntExtra(NOTIFICATION_VOUCHER_ID, 0)
        val voucherType = intent.getStringExtra(NOTIFICATION_VOUCHER_TYPE)
            ?.let { Gson().fromJson(it, LoyaltyVoucherType::class.java) }
        val open = if (voucherType != null) {
            Intent(context, NextgenFeedbackActivity::class.java)
                .putExtra(NOTIFICATION_VOUCHER_TYPE, voucherType)
                .putExtra(NOTIFICATION_VOUCHER_ID, voucherId)
        } else {
            Intent(context, LoyaltyVouchersActivity::class.java)
                .putExtra(NOTIFICATION_VOUCHER_TYPE_ID, intent.getIntExtra(NOTIFICATION_VOUCHER_TYPE_ID, 0))
                .putExtra(NOTIFICATION_VOUCHER_ID, voucherId)
        }.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val pendingIntent = PendingIntent.getActivity(
            context,
            voucherId,
            open,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val notification = NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
            .setSmallIcon(R.drawable.nxt_notification_icon)
            .setContentTitle(intent.getStringExtra(NOTIFICATION_SPONSOR_NAME))
            .setContentText(context.getString(R.string.trm_nextgen_voucher_feedback))
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()
        context.getSystemService(NotificationManager::class.java)?.notify(voucherId, notification)
    }

    private companion object {
        const val NOTIFICATION_ACTION = "flow.intent.action.VOUCHER_FEEDBACK"
        const val NOTIFICATION_VOUCHER_ID = "voucherId"
        const val NOTIFICATION_SPONSOR_NAME = "sponsorName"
        const val NOTIFICATION_VOUCHER_TYPE = "voucherType"
        const val NOTIFICATION_VOUCHER_TYPE_ID = "voucherTypeId"
        const val NOTIFICATION_CHANNEL_ID = "loyalty_channel"
    }
}
