package talnolor

import android.Manifest
import de.talnolor.data.rss.RssChannel
import de.talnolor.tracking.Webbug

/**
 * Handles a channel update by storing the channel, sending the optional tracking event, then
 * asking for notification permission.
 */
internal class ChannelUpdateListener(
    val channelState: NewsFeedState,
    val permissionRequester: NewsFeedListScreen
) : TwoArgFunction<RssChannel, String?, Unit> {
    override fun invoke(channel: RssChannel, trackingEvent: String?) {
        channelState.channel.value = channel
        trackingEvent?.let { Webbug.trackEvent(it) }
        // The permission request is launched on every update, whether or not an event was tracked.
        permissionRequester.requestNotificationPermission.launch(
            arrayOf(Manifest.permission.POST_NOTIFICATIONS)
        )
    }
}
