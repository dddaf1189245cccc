/*
 * Suspend body that looks up the channel id for a push id through the RSS DAO; it throws if no
 * repository instance exists.
 */
package talnolor

import de.talnolor.data.rss.RssRepository
import kotlinx.coroutines.CoroutineScope

class GetChannelIdForPushCoroutine(val pushId: String) : suspend (CoroutineScope) -> String? {

    override suspend fun invoke(scope: CoroutineScope): String? =
        RssRepository.instance!!.rssDao.findChannelIdByPushId(pushId)
}
