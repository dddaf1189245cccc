/*
 * When applied, removes the given tile layer from the fragment's map component.
 */
package talnolor

import kotlin.Unit

import de.talnolor.maps.TileUrlProvider

class LayerRemover(val mapFragment: haf.MapFragment) : Transformer3<TileUrlProvider, Unit> {
    override fun apply(layerToRemove: TileUrlProvider): Unit {
        mapFragment.mapComponent.removeLayer(layerToRemove)
    }
}
