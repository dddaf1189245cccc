package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * How a GIS filter applies to the individual transport modes of a search.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIGisFilterMode")
enum class GisFilterMode
