package talnolor

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * A source of map content (map data, geometries) that a map screen shows while its view lives.
 * Each list of items that [getItems] emits is turned into the content the map shows
 * ([transform]); the map is handed the content that is new and told the content that is gone.
 *
 * @param T the source's items
 * @param R the content that the map shows for an item
 */
abstract class ListPagingSource<T : Any, R : Any> {

    /** The content on the map now, as last handed to the consumer. */
    private val shown = LinkedHashSet<R>()
    private var clearer: ((Set<R>) -> Any?)? = null
    private var job: Job? = null

    /**
     * Whether an update hands the map only what changed (true), or takes all content off the map
     * and hands it all anew (false).
     */
    abstract fun isPagingEnabled(): Boolean

    /** The source's items; each emission replaces the previous list. */
    abstract fun getItems(): Flow<List<T>>

    /** The content the map shows for [item]. */
    abstract suspend fun transform(item: T, context: Context?): R

    /**
     * Feeds the map from this source while [owner] lives: [markerConsumer] gets each set of new
     * content, [markerConsumersClearer] each set of content to take off the map. A second call
     * replaces the first.
     */
    open fun startObserving(
        context: Context,
        owner: LifecycleOwner,
        markerConsumer: (Set<R>) -> Any?,
        markerConsumersClearer: (Set<R>) -> Any?
    ) {
        job?.cancel()
        clearer = markerConsumersClearer
        job = owner.lifecycleScope.launch {
            getItems().collect { items ->
                val current = LinkedHashSet<R>()
                for (item in items) {
                    current.add(transform(item, context))
                }
                val removed = if (isPagingEnabled()) shown.filterNotTo(LinkedHashSet()) { it in current } else LinkedHashSet(shown)
                val added = if (isPagingEnabled()) current.filterNotTo(LinkedHashSet()) { it in shown } else current
                shown.clear()
                shown.addAll(current)
                if (removed.isNotEmpty()) {
                    markerConsumersClearer(removed)
                }
                if (added.isNotEmpty()) {
                    markerConsumer(added)
                }
            }
        }
    }

    /**
     * Stops feeding the map and takes this source's content off it.
     */
    open fun clear() {
        job?.cancel()
        job = null
        if (shown.isNotEmpty()) {
            clearer?.invoke(LinkedHashSet(shown))
            shown.clear()
        }
    }
}
