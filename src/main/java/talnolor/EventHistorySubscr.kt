package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The event history part of a subscription.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCISubscrEventHistory")
class EventHistorySubscr
