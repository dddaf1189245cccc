/*
 * Callback that hands a TileUrlProvider to the held map fragment's component through updateLayer
 * and returns Unit.
 */
package talnolor

import kotlin.Unit
import de.talnolor.maps.TileUrlProvider
import haf.MapFragment as MapScreenFragment

class MapLayerUpdater(val mapHolder: MapScreenFragment) : UnaryFunction<Any, Any> {
    override fun invoke(p1: Any): Any {
        mapHolder.mapComponent.updateLayer(p1 as TileUrlProvider)
        return Unit
    }
}
