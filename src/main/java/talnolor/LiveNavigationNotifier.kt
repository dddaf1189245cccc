package talnolor

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlin.time.DurationUnit

/**
 * Posts live navigation notifications, skipping reposts whose title, text and icon match the last
 * one posted.
 */
class LiveNavigationNotifier(val context: Context, private val notificationManager: NotificationManager) :
    ItemRenderer {

    private var lastContent: LiveContent.Full? = null
    private var lastSimpleContent: LiveContent.Simple? = null

    private var lastProgress: Int? = null
    private var lastUpdateTime: Instant? = null

    /**
     * Creating a channel that already exists only updates its name and description, so repeated
     * calls are harmless.
     */
    override fun showItem(channelConfiguration: NotificationChannelConfiguration) {
        val notificationChannel = NotificationChannel(
            "live_navigation_notification_channel",
            channelConfiguration.name,
            NotificationManager.IMPORTANCE_DEFAULT
        )
        notificationChannel.description = channelConfiguration.description
        notificationManager.createNotificationChannel(notificationChannel)
    }

    override fun showItemDetails(
        channelConfiguration: NotificationChannelConfiguration,
        content: LiveContent.Full,
        progress: Int?
    ) {
        val isSameContent = lastContent?.let { isSameContent(it, content) } ?: false
        // A null progress never counts as a change, so it alone cannot force a repost.
        val isProgressChanged = progress != null && progress != lastProgress
        if (isSameContent && !isProgressChanged) {
            return
        }

        lastContent = content
        lastProgress = progress

        val notificationBuilder =
            NotificationCompat.Builder(context, "live_navigation_notification_channel")
        notificationBuilder.setSmallIcon(content.icon)
        notificationBuilder.setOngoing(true)
        notificationBuilder.setContentTitle(content.title)
        content.text?.let { text -> notificationBuilder.setContentText(text) }
        content.contentIntent?.let { intent -> notificationBuilder.setContentIntent(intent) }
        content.vibration?.let {
            notificationBuilder.setVibrate(it.toLongArray())
        }
        content.actions.forEach {
            notificationBuilder.addAction(it.icon, it.title, it.intent)
        }
        if (content.showProgress && content.showTimestamp) {
            progress?.let {
                notificationBuilder.setProgress(100, it, false)
            }
        }

        // Timestamped updates are rate limited: within 2 seconds of the first post they are
        // dropped, later ones go out silently. lastUpdateTime is set only on the non-timestamped
        // path.
        if (content.showTimestamp && (lastUpdateTime != null)) {
            val update = Clock.System.now()
            val lastUpdate = lastUpdateTime ?: return
            if ((update - lastUpdate).toLong(DurationUnit.SECONDS) > 2L) {
                notificationBuilder.setSilent(true)
            } else {
                return
            }
        } else {
            notificationBuilder.setSilent(false)
            lastUpdateTime = Clock.System.now()
        }
        // A fixed id 1001 means each post replaces the previous full notification.
        notificationManager.notify(
            1001,
            notificationBuilder.build()
        )
    }

    override fun updateItem(
        channelConfiguration: NotificationChannelConfiguration,
        id: Int,
        content: LiveContent.Simple
    ) {
        lastSimpleContent?.let { last ->
            if (isSameContent(last, content)) {
                return
            }
        }
        lastSimpleContent = content

        val notificationBuilder =
            NotificationCompat.Builder(context, "live_navigation_notification_channel")
        notificationBuilder.setSmallIcon(content.icon)
        notificationBuilder.setContentTitle(content.title)
        notificationBuilder.setContentText(content.text)
        notificationBuilder.setTimeoutAfter(content.timeoutAfter)
        content.vibration?.let {
            notificationBuilder.setVibrate(it.toLongArray())
        }
        notificationBuilder.setSilent(false)

        notificationManager.notify(
            id,
            notificationBuilder.build()
        )
    }

    override fun reset() {
        lastContent = null
        lastSimpleContent = null
        lastProgress = null
        lastUpdateTime = null
    }

    companion object {
        /**
         * Vibration, actions and intents are ignored, so changes to them alone do not trigger a
         * repost.
         */
        private fun isSameContent(first: LiveContent, second: LiveContent): Boolean {
            return first.title == second.title && first.text == second.text && first.icon == second.icon
        }
    }
}
