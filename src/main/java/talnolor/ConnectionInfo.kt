package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Information on one connection of a connection subscription.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCISubscrConInfo")
class ConnectionInfo
