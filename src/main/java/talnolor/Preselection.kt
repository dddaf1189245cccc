package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A preselection of a GIS search.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIGisPreselection")
class Preselection
