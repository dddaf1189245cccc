package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A product an HCI journey runs as on part of its stops ("prodL"); nothing reads its contents, so no fields are kept. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIJourneyProduct")
class JourneyProduct
