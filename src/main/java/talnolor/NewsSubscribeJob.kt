/*
 * Tracks a news-alarm subscription add or delete event, then registers push for the channel and
 * returns the registrar's result.
 */
package talnolor

import android.content.Context
import de.talnolor.data.rss.RssChannel
import de.talnolor.data.rss.RssPushRegistrar
import de.talnolor.tracking.Webbug

public suspend fun subscribeToRss(subscribe: Boolean, channel: RssChannel, activity: Context): Any? {
    Webbug.trackEvent(
        if (subscribe) "subscription-added" else "subscription-deleted",
        Webbug.Param("type", "newsalarm")
    )
    return RssPushRegistrar.registerPush(activity, channel)
}
