/*
 * Downloads a channel's image bytes and stores them as that channel's icon, holding the repository
 * mutex across both steps.
 */
package talnolor

import android.content.Context
import de.talnolor.data.rss.RssChannel
import de.talnolor.data.rss.RssRepository
import kotlinx.coroutines.sync.withLock

internal suspend fun RssRepository.fetchChannelIcon(channel: RssChannel, context: Context) {
    mutex.withLock {
        val bytes = downloadImageBytes(channel.image, context)
        rssDao.updateChannelIcon(channel.id, bytes)
    }
}
