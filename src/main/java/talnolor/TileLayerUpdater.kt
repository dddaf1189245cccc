/*
 * Passes each tile URL provider it receives to the map component of the held fragment, which
 * updates that layer.
 */
package talnolor

import de.talnolor.maps.TileUrlProvider
import kotlin.Unit
import haf.MapFragment as MapScreenFragment

class TileLayerUpdater(val controller: MapScreenFragment) :
    Transformer3<TileUrlProvider, Unit> {
    override fun apply(layerToUpdate: TileUrlProvider) {
        controller.mapComponent.updateLayer(layerToUpdate)
    }
}
