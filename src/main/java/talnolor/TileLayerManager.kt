package talnolor

import android.content.Context
import de.talnolor.map.viewmodel.MapViewModel
import java.util.HashMap

class TileLayerManager(
    private val context: Context,
    private val mapViewModel: MapViewModel,
    private val onNewTileProviders: OnNewTileProviders,
    private val onLayerUpdate: OnLayerUpdate,
    private val onLayerRemove: OnLayerRemove
) {
    /**
     * The layers map is keyed by string. initialized is null until it is first set.
     */
    private val layerHelper: LayerHelper = LayerHelper(context, mapViewModel)

    private val layers: HashMap<String, Any> = HashMap()

    private var initialized: Boolean? = null
}
