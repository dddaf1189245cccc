/*
 * Suspends while the repository refreshes its channels using the given context.
 */
package talnolor

import android.content.Context
import de.talnolor.data.rss.RssRepository

suspend fun refreshRss(repository: RssRepository, context: Context) {
    repository.refreshChannels(context)
}
