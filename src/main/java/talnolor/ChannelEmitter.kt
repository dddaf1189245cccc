/*
 * Collects a nullable channel-with-items flow and applies each non-null emission to a
 * NewsFeedScreen, ignoring nulls. It stores the channel, records a screen-tracking hit and sets
 * the title. It creates the adapter lazily, attaches it to the list when the list has none,
 * submits the items and passes the unvisited-item count to the header.
 */
package talnolor

import de.talnolor.android.R
import de.talnolor.data.rss.RssChannelWithItems
import de.talnolor.tracking.Webbug
import kotlinx.coroutines.flow.FlowCollector

internal class ChannelEmitter(private val fragment: NewsFeedScreen) :
    FlowCollector<RssChannelWithItems?> {
    override suspend fun emit(value: RssChannelWithItems?) {
        value?.let {
            fragment.rssChannel = it

            val rssChannel = it.channel
            Webbug.trackScreen(
                fragment.requireActivity(),
                "newsfeed-details-" + rssChannel.id
            )
            fragment.screenTitle = rssChannel.name
            // The adapter is built only once, so the channel icon comes from the first non-null
            // emission.
            if (fragment.newsAdapter == null) {
                val context = fragment.requireContext()
                val channelItemDrawable = rssChannel.getIconDrawable(context, R.drawable.haf_ic_rss)
                fragment.newsAdapter = RssNewsAdapter(channelItemDrawable, ListItemClickHandler(1, fragment))
            }

            if (fragment.newsRecyclerView?.adapter == null) {
                fragment.newsRecyclerView?.adapter = fragment.newsAdapter
            }
            if (fragment.newsAdapter != null) {
                fragment.newsAdapter?.submitList(value.items.toMutableList())
            }
            fragment.newsFeedHeader?.let {
                it.setChannel(
                    rssChannel,
                    value.items.count { rssItem -> !rssItem.isVisited }
                )
            }
        }
    }
}
