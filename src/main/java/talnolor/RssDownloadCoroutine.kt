/*
 * Saves the feeds in list order, each with its zero-based index as sort position, so the third
 * feed gets 2.
 */
package talnolor

import de.talnolor.data.rss.RssChannelMapper
import de.talnolor.data.rss.RssRepository

internal suspend fun RssRepository.downloadRssFeeds(feeds: List<RssChannel2>) {
    for ((sortByte, rssFeed) in feeds.withIndex()) {
        RssChannelMapper.toRssChannel(rssFeed, sortByte).also { channel ->
            saveChannel(channel, null, null)
        }
    }
}
