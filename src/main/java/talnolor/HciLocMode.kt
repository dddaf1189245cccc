package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * How the location of a GIS location is used.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIGisLocationLocMode")
enum class HciLocMode
