package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The strategy of a GIS search.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIGisSearchStrategy")
enum class GisSearchStrategy
