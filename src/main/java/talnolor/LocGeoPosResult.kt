package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Result of the LocGeoPos service: the locations around a position, with the common block their
 * references point into.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_LocGeoPos")
class LocGeoPosResult(
    val common: CommonBlock? = null,
    @SerialName("locL")
    val locations: List<LocationRef> = emptyList(),
) : HCIServiceResult()
