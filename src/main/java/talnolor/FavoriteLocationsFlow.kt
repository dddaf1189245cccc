/*
 * A cold flow of favorite locations whose location data is fetched again through FetchHelper. Each
 * collection picks a history repository by configuration.showFavorites, observes its live items on
 * the main thread and pushes every update into a conflated channel. For each history received it
 * emits an empty list, then fetches each favorite item with up to three tries, appending successes
 * and re-emitting. The same mutable list instance is emitted every time and later cleared and
 * appended, so a collector that keeps it sees those later changes.
 */
package talnolor

import android.content.Context
import androidx.lifecycle.Observer
import de.talnolor.data.history.History
import de.talnolor.data.history.HistoryItem
import de.talnolor.data.history.HistoryRepository
import de.talnolor.data.history.SmartLocation
import de.talnolor.maps.data.MapConfiguration
import de.talnolor.utils.doTillItsTrue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.time.Duration.Companion.seconds

class FavoriteLocationsFlow(private val configuration: MapConfiguration, private val context: Context) :
    Flow<List<SmartLocation>> {

    override suspend fun collect(collector: FlowCollector<List<SmartLocation>>) {
        // CONFLATED keeps only the newest history, so updates that arrive while a fetch is running
        // replace any pending one instead of queuing.
        val channel = Channel<List<HistoryItem<SmartLocation>>>(Channel.CONFLATED)
        val repository: HistoryRepository<SmartLocation> = if (configuration.showFavorites) {
            History.getLocationHistory()
        } else {
            History.getQuickAccessLocationHistory()
        }
        val observer = Observer<List<HistoryItem<SmartLocation>>> { channel.trySend(it) }
        // LiveData.observeForever must be called on the main thread, hence the switch; the
        // observed object is kept so the same instance can be unsubscribed later.
        val liveItems = withContext(Dispatchers.Main.immediate) {
            repository.liveItems.distinctFirst().also { it.observeForever(observer) }
        }
        try {
            val locations = mutableListOf<SmartLocation>()
            for (history in channel) {
                // Clearing and emitting the empty list first drops the previous history's
                // locations before the new fetches start.
                locations.clear()
                collector.emit(locations)
                for (item in history.filter { it.isFavorite }.map { it.data }) {
                    var location: SmartLocation? = null
                    // The block returns true only once a location was fetched, which ends the
                    // retries early; after three failed tries location stays null.
                    doTillItsTrue(maxTries = 3, 10.seconds) {
                        FetchHelper.fetchDataDefault(item.location, context).getOrNull()?.let {
                            location = item.copy(location = it)
                        }
                        location != null
                    }
                    // Items whose fetch never succeeded are skipped without an emission.
                    location?.let {
                        locations.add(it)
                        collector.emit(locations)
                    }
                }
            }
        } finally {
            // Launched outside the collector's scope so the observer is also removed after cancellation
            GlobalScope.launch(Dispatchers.Main.immediate) {
                liveItems.removeObserver(observer)
            }
        }
    }
}
