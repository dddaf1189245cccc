package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** An event location of a result ("evtLocL"); nothing reads its contents, so no fields are kept. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIEventLocation")
class LocationRefData
