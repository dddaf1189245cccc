package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A line of a geo feature ("lines"); nothing reads its contents, so no fields are kept. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIGeoFeatureLine")
class GeoLine
