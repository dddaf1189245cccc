package talnolor

import de.talnolor.model.Location
import de.talnolor.utils.ServiceState

/**
 * Returns null when there is no data or the list is empty. Otherwise returns the matching index,
 * or 0 when nothing matches.
 */
fun stationIndex(stationId: String, state: ServiceState<out List<Location>>): Int? {
    val stations = state.data ?: return null
    if (stations.none()) return null
    val list = state.data
    // falls back to the first station when the id is not in the list
    return list?.indexOfFirst { it.remoteId == stationId }?.takeIf { it >= 0 } ?: 0
}
