package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The data source a location match searches; GS is the default of a request.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCILocMatchDataSource")
enum class LocMatchDataSource {
    GS,
}
