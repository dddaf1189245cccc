package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 旅程换乘状态
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIJourneyTransitStatus")
class JourneyTransitStatus(
    var msgL: List<GeoMessage> = emptyList(),
    var GU: Boolean = false,
    var allRt: Boolean = false,
    var departed: Boolean = false,
    var garant: Boolean = false,
    var need: Boolean = false,
    var noNeed: Boolean = false,
    var noWait: Boolean = false,
    var nonGarant: Boolean = false,
    var notToRule: Boolean = false,
    var rtOk: Boolean = false,
    var sollOk: Boolean = false,
    var theoOk: Boolean = false,
    var toRule: Boolean = false,
    var trackChange: Boolean = false,
    var useWalk: Boolean = false,
    var waitExists: Boolean = false,
    var wruleExists: Boolean = false
)
