/*
 * Serializable settings for connection score groups: both lists default to empty and the variant
 * to RADIO, under a fixed serial name.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIConnectionScoreGroupSettings")
class ConnectionScoreGroupSettings(
    var conGrpL: List<ConnectionScoreGroup> = listOf(),
    var selectL: List<ConnectionScoreGroupSelection> = listOf(),
    var variant: DefaultsProvider = DefaultsProvider.RADIO,
)
