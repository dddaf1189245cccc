package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One direction entry of an HCI journey ("dirL"); nothing reads its contents, so no fields are kept. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIJourneyDirection")
class DirectionEntry
