/*
 * Suspend block for a coroutine scope; it hands the stored RSS item to the repository's read-date
 * update as a one-element array.
 */
package talnolor

import kotlin.Unit
import de.talnolor.data.rss.RssItem
import de.talnolor.data.rss.RssRepository
import kotlinx.coroutines.CoroutineScope

class SetItemVisitedCoroutine(
    private val item: RssItem
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        RssRepository.instance.updateReadDates(arrayOf(item))
    }
}
