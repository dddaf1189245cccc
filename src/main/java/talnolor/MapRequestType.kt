package talnolor

import kotlinx.serialization.Serializable

/**
 * The kind of data a map request of the server information loads: locations (LOCGEO), journeys
 * (JNYGEO), geo features (FEAGEO) or a map layer (MAPLAY).
 */
@Serializable
enum class MapRequestType {
    LOCGEO,
    JNYGEO,
    FEAGEO,
    MAPLAY,
}
