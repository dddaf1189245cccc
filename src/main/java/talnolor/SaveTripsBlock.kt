package talnolor

import android.content.Context
import de.talnolor.data.rss.RssRepository
import de.talnolor.net.UrlFactory
import kotlinx.coroutines.CoroutineScope

/**
 * Stores the RSS push subscriptions the server reports: each stored channel gets the id of the
 * subscription of its (localized) feed address, or an empty push id when the server has none.
 */
class SaveTripsBlock(
    private val subscriptions: List<RssSubscription>,
    private val context: Context,
) : suspend (CoroutineScope) -> kotlin.Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Without the RSS store there are no channels to update.
        val repository = RssRepository.instance ?: return
        for (channel in repository.rssDao.getChannels()) {
            val feedUrl = UrlFactory.localizeUrl(context, channel.url)
            val pushId = subscriptions.firstOrNull { it.feedUrl == feedUrl }?.subscriptionId?.toString() ?: ""
            if (pushId != channel.pushId) {
                repository.addChannel(channel.id, pushId)
            }
        }
    }
}
