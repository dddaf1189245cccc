package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The state of a journey at the points of its animation path ("state" of the HCI journey path).
 * Nothing in the app reads these states, so no value is named here.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIJourneyState")
enum class HciJourneyState
