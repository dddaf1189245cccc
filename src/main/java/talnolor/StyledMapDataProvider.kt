package talnolor

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import de.talnolor.maps.data.MapData

/**
 * Gathers the sources of a map screen's map data (its layers, objects, walk circles, position
 * icon) and feeds them all to the map while its view lives.
 */
class StyledMapDataProvider {
    private val sources = ArrayList<ListPagingSource<*, MapData>>()

    /** Adds a source; it feeds the map from the next [observe] on. */
    fun add(source: ListPagingSource<*, MapData>) {
        sources.add(source)
    }

    /**
     * Feeds the map from every source while [owner] lives: [consumer] gets the map data to add,
     * [remover] the map data to take off the map.
     */
    fun observe(
        context: Context,
        owner: LifecycleOwner,
        consumer: (Set<MapData>) -> Any?,
        remover: (Set<MapData>) -> Any?
    ) {
        sources.forEach { it.startObserving(context, owner, consumer, remover) }
    }

    /** Stops every source and takes its map data off the map. */
    fun clear() {
        sources.forEach { it.clear() }
    }
}
