package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * How a HIM match treats equivalent stops; CONFIG follows the server configuration.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIHimMatchEquivStopsMode")
enum class MatchEquivStopsMode {
    CONFIG,
}
