package talnolor

import android.Manifest
import de.talnolor.data.rss.RssChannel
import de.talnolor.tracking.Webbug

/**
 * Handles the selection of an RSS channel together with an optional Webbug event name.
 * Afterwards the notification permission is requested.
 */
class RssChannelSelectHandler(val screen: NewsFeedScreen) :
    TwoArgFunction<RssChannel, String?, kotlin.Unit> {
    /**
     * Delegates to the screen; a null tracking event skips tracking but still selects the channel.
     */
    override fun invoke(channel: RssChannel, trackingEvent: String?) {
        screen.onFeedSelected(channel, trackingEvent)
    }
}

/**
 * Order matters: the channel is stored first, the event is tracked only when non-null, and the
 * notification permission request comes last.
 */
private fun NewsFeedScreen.onFeedSelected(rssChannel: RssChannel, webBug: String?) {
    viewModel.currentToggleChannelData.value = rssChannel
    webBug?.let { Webbug.trackEvent(it) }
    permissionsRequest.launch(arrayOf(Manifest.permission.POST_NOTIFICATIONS))
}
