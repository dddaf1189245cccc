/*
 * Turns an incoming push data map into a system notification and reports the outcome to the
 * listener. Each message is first forwarded to the TRM service when one is held. It is then
 * checked against the push flags and for an appInfo key, and a failed check ends with onError.
 * Otherwise the comma-separated type picks the action a tap sends to TalnolorApp, type 0 may add
 * an alternatives button, and the notification is posted before onSuccess is called.
 */
package de.talnolor.notification.messaging

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import de.talnolor.app.MainConfig
import de.talnolor.common.R
import talnolor.FeatureFlags
import talnolor.NotificationIdProvider
import talnolor.TrmServiceHolder
import talnolor.reportError
import java.util.regex.Pattern

class PushMessageHandler(@JvmField val context: Context, @JvmField val listener: PushMessageProcessingListener) {


    fun onMessage(data: Map<String, String>) {
        // Errors while forwarding are only reported, so a failing service never stops the
        // notification from being built.
        try {
            val trmService = TrmServiceHolder.service
            trmService?.onFirebaseMessageReceived(context, data)
        } catch (t: Throwable) {
            reportError(t)
        }
        val featureFlags = MainConfig.instance

        // && binds tighter than ||. With ENABLE_PUSH 0 and ENABLE_LINE_PUSH false, or with no
        // appInfo key, nothing is shown. ENABLE_PUSH 1 with appInfo passes whatever
        // ENABLE_LINE_PUSH is.
        if (featureFlags.getInt("ENABLE_PUSH", 0) == 0 && !featureFlags.getBoolean("ENABLE_LINE_PUSH", false) || !data.containsKey("appInfo")) {
            listener.onError()
            return
        }
        // One fresh id serves as the notification id and as the request code of both pending
        // intents.
        val id = NotificationIdProvider.nextId()
        // The type is only taken if all comma-separated entries are the same number
        var pushIndex = -1
        val type = data["type"]
        if (type != null) {
            val types = Pattern.compile(",").split(type)
            val firstType = types[0]
            // For example "2,2" gives 2 and "+1" gives 1. "2,3", "a" or an empty type leave -1,
            // which later opens the push center.
            if (firstType.matches("\\+?\\d+".toRegex()) && types.all { it == firstType }) {
                pushIndex = firstType.toInt()
            }
        }
        val title = data["title"] ?: context.getString(R.string.haf_app_name)
        val builder = NotificationCompat.Builder(context, "de.talnolor.android.basis.notification.standardchannel")
        // Sound and vibration are dropped only when FORCE_CLOUD_LOGIN is on and nosound is exactly
        // "1". Lights stay in every case.
        builder.setDefaults(if (featureFlags.getBoolean("FORCE_CLOUD_LOGIN", false) && "1" == data["nosound"]) {
            Notification.DEFAULT_LIGHTS
        } else {
            Notification.DEFAULT_SOUND or Notification.DEFAULT_VIBRATE or Notification.DEFAULT_LIGHTS
        })
        builder.setContentTitle(title)
        builder.setContentText(data["message"])
        builder.setSmallIcon(de.talnolor.common.R.drawable.nxt_notification_icon)
        builder.setCategory(Notification.CATEGORY_ALARM)
        builder.setAutoCancel(true)
        builder.setStyle(NotificationCompat.BigTextStyle().bigText(data["message"]))
        val mainIntent = Intent()
        mainIntent.putExtra(INTENT_EXTRA_SID, data["sid"])
        mainIntent.putExtra("notification_id", id)
        mainIntent.setClassName(context, "de.talnolor.main.TalnolorApp")
        val action: String
        // Types 0 and 3 choose between the same two actions, but their flags default differently:
        // false for 0 and true for 3. Any other index, including -1, opens the push center.
        when (pushIndex) {
            0 -> action = if (featureFlags.getBoolean("ENABLE_PUSH_LIST_OPENS_DETAILS", false)) {
                "de.talnolor.notification.NotificationAction.SHOW_CONNECTION_DETAILS"
            } else {
                "de.talnolor.notification.NotificationAction.SHOW_SUBSCRIPTION_MESSAGES"
            }
            1 -> action = "de.talnolor.notification.NotificationAction.SHOW_RSS_NOTIFICATION"
            2 -> action = "de.talnolor.notification.NotificationAction.SHOW_LINE_NOTIFICATION"
            3 -> action = if (featureFlags.getBoolean("ENABLE_PUSH_LIST_INTERVALL_OPENS_OVERVIEW", true)) {
                "de.talnolor.notification.NotificationAction.SHOW_CONNECTION_DETAILS"
            } else {
                "de.talnolor.notification.NotificationAction.SHOW_SUBSCRIPTION_MESSAGES"
            }
            4, 5 -> action = "de.talnolor.notification.NotificationAction.SHOW_SUBSCRIPTION_MESSAGES"
            else -> action = "de.talnolor.notification.NotificationAction.SHOW_PUSH_CENTER"
        }
        mainIntent.setAction(action)
        val contentIntent = PendingIntent.getActivity(context, id, mainIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        builder.setContentIntent(contentIntent)

        // The alternatives button needs type 0 and both flags. The flags default to true and are
        // read from FeatureFlags rather than MainConfig.
        if (FeatureFlags.sharedInstance.getBoolean("PUSH_SUBSCRIPTIONS_SHOW_ALTERNATIVES_BUTTON", true)
            && FeatureFlags.sharedInstance.getBoolean("PUSH_MESSAGE_LIST_SHOW_ALTERNATIVES_BUTTON", true)
            && pushIndex == 0
        ) {
            val alternatives = context.getString(R.string.haf_text_push_alternatives)
            val alternativesIntent = Intent()
            alternativesIntent.setClassName(context, "de.talnolor.main.TalnolorApp")
            alternativesIntent.setAction("de.talnolor.notification.NotificationAction.SHOW_ALTERNATIVES")
            alternativesIntent.putExtra(INTENT_EXTRA_SID, data["sid"])
            // This uses the same request code as the tap intent, but its different action keeps
            // the two pending intents apart. This intent carries no notification_id.
            val alternativesContentIntent = PendingIntent.getActivity(context, id, alternativesIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            builder.addAction(0, alternatives, alternativesContentIntent)
        }
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(id, builder.build())
        listener.onSuccess()
    }

    companion object {
        const val INTENT_EXTRA_SID = "sid"
    }

}
