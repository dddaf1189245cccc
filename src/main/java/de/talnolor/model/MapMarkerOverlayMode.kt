package de.talnolor.model

import kotlinx.serialization.Serializable

/**
 * What a map marker shows on top of its icon: nothing, or the products of the location.
 */
@Serializable
enum class MapMarkerOverlayMode {
    NONE,
    PROD,
}
