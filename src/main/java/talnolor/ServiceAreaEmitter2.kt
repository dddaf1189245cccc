/*
 * Suspending task that emits a stored list of map geometries into the view model's service-area
 * flow.
 */
package talnolor

import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.model.MapGeometry

class RouteNavigationLimitListHandler(
    private val model: MapViewModel,
    private val connections: List<MapGeometry>
) {

    suspend fun invokeSuspend() {
        model._serviceAreas.emit(connections)
    }
}
