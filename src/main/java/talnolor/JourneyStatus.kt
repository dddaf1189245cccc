package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The status of an HCI journey ("status"). Nothing in the app reads it, so no value is named here. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIJourneyStatus")
enum class JourneyStatus
