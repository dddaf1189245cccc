package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A user attached to an HCI journey ("userL"); nothing reads its contents, so no fields are kept. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIUser")
class JourneyUser
