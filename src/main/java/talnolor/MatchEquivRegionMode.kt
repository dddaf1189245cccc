package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * How a HIM match treats equivalent regions; CONFIG follows the server configuration.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIHimMatchEquivRegionMode")
enum class MatchEquivRegionMode {
    CONFIG,
}
