/*
 * Holds serializable map marker styling; clustering defaults to OFF with no cluster icon, so input
 * lacking those keys still decodes.
 */
package de.talnolor.model

import kotlinx.serialization.Serializable
import talnolor.ClusterMode
import talnolor.MarkerSize

@Serializable
data class MapMarkerStyleConfig(
    val minZoomLevel: Int,
    val markerSize: MarkerSize,
    val overlayMode: MapMarkerOverlayMode,
    val clusterMode: ClusterMode = ClusterMode.OFF,
    val clusterIcon: Icon? = null,
) {
    /**
     * Returns a copy with the overlay forced to NONE, keeping zoom, size and cluster settings
     * unchanged.
     */
    fun withoutOverlayMode() = copy(overlayMode = MapMarkerOverlayMode.NONE)
}
