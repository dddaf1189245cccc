package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A subscription by id of a subscription search result ("idSubscrL"); nothing reads its contents, so no fields are kept. */
@Serializable
@SerialName("de.talnolor.hci.model.HCISubscrResultId")
class IdSubscr
