package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Which equivalent stop types a HIM match considers; CONFIG follows the server configuration.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIHimMatchEquivStopTypes")
enum class MatchEquivStopTypes {
    CONFIG,
}
