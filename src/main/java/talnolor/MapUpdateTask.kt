/*
 * Runnable whose kind picks the job; any kind other than 0 rebuilds the map's service area layer
 * from the holder's current config.
 */
package talnolor

import de.talnolor.map.viewmodel.MapViewModel

class MapUpdateTask(@JvmField val kind: Int, @JvmField val target: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                (target as ActionRunner).perform()
                throw NullPointerException()
            }
            else -> {
                val holder = target as MapViewModelHolder
                val previous = holder.serviceAreaLayer
                val mapViewModel: MapViewModel = holder.mapViewModel
                // If the old layer has a running job, that job is cancelled and the map is told to
                // clear its service area; the field is reset even when no job ran.
                if (previous != null) {
                    val job = previous.job
                    if (job != null) {
                        job.cancel(null)
                        // Clear the service area shown on the map
                        CoroutineLauncher.launch(
                            ViewModelScopes.scopeOf(mapViewModel),
                            null,
                            null,
                            ServiceAreaUpdateTask(mapViewModel, ServiceArea.NONE, null),
                            3
                        )
                    }
                    holder.serviceAreaLayer = null
                }
                val query = holder.mapConfig.serviceAreaQuery
                // A null query leaves the holder with no layer; otherwise the new layer is stored
                // before it attaches to the map view model.
                val layer = query?.let { ServiceAreaLayer(holder.isoParser, it) }
                holder.serviceAreaLayer = layer
                layer?.attach(mapViewModel)
            }
        }
    }
}
