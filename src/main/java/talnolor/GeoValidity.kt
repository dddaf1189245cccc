package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A validity interval of a geo feature ("validityList", "validInterval"); nothing reads its contents, so no fields are kept. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIGeoFeatureValidity")
class GeoValidity
