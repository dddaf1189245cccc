/*
 * Forwards a click to the feed view's push listener with the channel and tracking key, disabling
 * the subscribed icon for the duration of that call.
 */
package talnolor

import android.view.View

import de.talnolor.data.rss.RssChannel
import de.talnolor.ui.news.view.NewsFeedView

class NewsFeedClickListener(
    val feedView: NewsFeedView,
    val rssChannel: RssChannel
) : View.OnClickListener {

    override fun onClick(v: View) {
        val subscribedIcon = feedView.subscribedIcon.value
        subscribedIcon.isEnabled = false
        feedView.pushClickListener?.invoke(rssChannel, feedView.pushTrackingKey)
        subscribedIcon.isEnabled = true
    }
}
