package talnolor

import android.view.View
import de.talnolor.data.rss.RssChannel
import de.talnolor.ui.news.view.NewsFeedView

/**
 * Click on a channel row's subscription toggle: hands the channel, with the row's push tracking
 * key, to the row's push click listener (nothing happens while none is set).
 */
class ChannelClickListener(private val view: NewsFeedView, private val channel: RssChannel) : View.OnClickListener {
    override fun onClick(v: View) {
        view.pushClickListener?.invoke(channel, view.pushTrackingKey)
    }
}
