package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The kind of an HCI journey stop ("type"). Nothing in the app reads it, so no value is named
 * here.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIJourneyStopType")
enum class HciJourneyStopType
