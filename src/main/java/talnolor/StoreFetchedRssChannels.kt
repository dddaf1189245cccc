/*
 * Persists freshly fetched RSS channels, then fills in stored data for configured feeds that were
 * not fetched. Under the repository mutex, each loaded channel is saved with a one-based list
 * position. A channel that fails to save is dropped from the shared loadedFeeds list. Then
 * channels and items whose ids are not among feedSources are deleted. After the lock is released,
 * each configured feed with an id but no entry in loadedFeeds is read back from the DAO and
 * appended.
 */
package talnolor

import android.util.Log
import de.talnolor.data.rss.RssChannelWithItems
import de.talnolor.data.rss.RssRepository
import kotlinx.coroutines.sync.withLock

class StoreFetchedRssChannels(
    val repo: RssRepository,
    val feedSources: List<RssChannel>,
    val loadedFeeds: MutableList<RssChannelWithItems>
) {
    suspend operator fun invoke() {
        repo.mutex.withLock {
            // A copy is walked, since a feed that fails to save is removed from the list.
            loadedFeeds.toList()
                .forEachIndexed { index, rssChannelWithItems ->
                    try {
                        // The position comes from the copy's index, so the first channel gets 1
                        // even if earlier ones fail.
                        repo.saveChannel(
                            rssChannelWithItems.channel,
                            rssChannelWithItems.items,
                            listPosition = index + 1
                        )
                    } catch (ex: Exception) {
                        Log.d(
                            "RSS_REPOSITORY",
                            "refreshRss: Exception while saving channel ${ex.message}" + " " + ex.stackTraceToString()
                        )
                        // This mutates the caller's list, so afterwards it holds only the channels
                        // that were saved.
                        loadedFeeds.remove(rssChannelWithItems)
                    }
                }

            // Feeds with a null id add nothing to the keep list.
            repo.rssDao.deleteChannelsExcept(ArrayList(feedSources.mapNotNull { it.id }))
            repo.rssDao.deleteItemsOfChannelsExcept(ArrayList(feedSources.mapNotNull { it.id }))
        }

        for (feed in feedSources) {
            // A feed without an id can be neither matched nor loaded.
            val feedId = feed.id ?: continue
            if (loadedFeeds.any { item -> item.channel.id == feedId }) {
                continue
            }
            try {
                // A null result adds nothing, and a failed load is only logged, leaving the feed
                // absent.
                repo.rssDao.getItemsByChannel(feedId)?.let { item -> loadedFeeds.add(item) }
            } catch (ex: Exception) {
                Log.d(
                    "RSS_REPOSITORY",
                    "refreshRss: Exception while loading details ${ex.message}" + " " + ex.stackTraceToString()
                )
            }
        }
    }
}
