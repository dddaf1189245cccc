package talnolor

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.MapType
import de.talnolor.maps.TileUrlProvider
import java.util.HashMap
import kotlin.Unit

/**
 * Keeps the map's own tile layers in line with the view model: the tiles of the map mode shown,
 * when the mode brings its own tiles instead of a system map. The map is handed the layers through
 * the callbacks: [onNewTileProviders] puts a layer on the map, [onLayerUpdate] refreshes a layer
 * that is on it, [onLayerRemove] takes one off.
 */
class TileLayerManager(
    private val context: Context,
    private val mapViewModel: MapViewModel,
    val onLayerUpdate: Transformer3<TileUrlProvider, Unit>,
    val onLayerRemove: Transformer3<TileUrlProvider, Unit>,
    val onNewTileProviders: Transformer3<TileUrlProvider, Unit>
) {
    /**
     * The tile layers on the map now, keyed by layer id.
     */
    val layers: HashMap<String, TileUrlProvider> = HashMap()

    /**
     * The tile layer of the map mode shown; null while no mode is set or the mode shows a system
     * map.
     */
    val tileProvider: LiveData<TileUrlProvider?> = mapViewModel.mapType.map { mode ->
        mode?.takeIf { it.mapType == MapType.EMPTY && it.urls.isNotEmpty() }
            ?.let { MapModeTileProvider(context, it) }
    }

    /** Id of the map mode's layer on the map, if one is. */
    private var modeLayerId: String? = null

    /**
     * Makes [provider] the map mode's tile layer: a layer of the same id is refreshed, another one
     * replaces the previous layer, and null takes the previous layer off the map.
     */
    fun updateTileProvider(provider: TileUrlProvider?) {
        val previous = modeLayerId?.let { layers.remove(it) }
        modeLayerId = provider?.getID()
        if (provider == null) {
            previous?.let { onLayerRemove.apply(it) }
            return
        }
        layers[provider.getID()] = provider
        if (previous != null && previous.getID() == provider.getID()) {
            onLayerUpdate.apply(provider)
        } else {
            previous?.let { onLayerRemove.apply(it) }
            onNewTileProviders.apply(provider)
        }
    }
}
