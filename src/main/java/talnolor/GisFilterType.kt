package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * What a GIS filter selects by.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIGisFilterType")
enum class GisFilterType
