/*
 * Stores the toggled channel in the view model's current toggle state, sends the tracking event if
 * one is given, then launches a notification-permission request through the screen.
 */
package talnolor

import android.Manifest
import de.talnolor.data.rss.RssChannel
import de.talnolor.tracking.Webbug

class ChannelUpdateListener(
    val channelState: NewsFeedViewModel,
    val permissionRequester: NewsFeedListScreen
) : TwoArgFunction<RssChannel, String?, kotlin.Unit> {
    override fun invoke(channel: RssChannel, trackingEvent: String?) {
        channelState.currentToggleChannelData.value = channel
        trackingEvent?.let { Webbug.trackEvent(it) }
        permissionRequester.permissionsRequest.launch(
            arrayOf(Manifest.permission.POST_NOTIFICATIONS)
        )
    }
}
