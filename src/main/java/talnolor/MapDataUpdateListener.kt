package talnolor

import android.animation.ValueAnimator
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.data.MapData
import de.talnolor.model.Connection

/**
 * This update listener updates the [MapData] stored in the [MapDataHolder] corresponding to the provided Connection in
 * the MapViewModel flow.
 *
 * @property mapViewModel   The map view model containing the map data to be animated.
 * @property mapDataOrigin  The connection for which we should update the map data.
 */
class MapDataUpdateListener(
    private val mapViewModel: MapViewModel,
    private val mapDataOrigin: Connection
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val transform = AnimatedMapDataUpdate(animator)
        val flow = mapViewModel.mapDataObjectsFlow
        // Retry loop: if another writer changed the flow between read and write, the transform is
        // applied again on the fresh value.
        while (true) {
            val current = flow.value
            // Only the first holder whose key origin matches is replaced; with no match the value
            // is kept unchanged.
            val new = current.firstOrNull {
                it.key.origin == mapDataOrigin
            }?.let { dataHolder ->
                current - dataHolder + MapDataHolder(
                    dataHolder.key,
                    transform(dataHolder.mapData)
                )
            } ?: current

            if (flow.compareAndSet(current, new)) break
        }
    }
}
