package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * How a GIS location applies to the search.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIGisLocationMode")
enum class HciGisMode
