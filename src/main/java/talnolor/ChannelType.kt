package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The kind of channel a subscription sends its notifications by; UNDEF when none is set.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCISubscrChannelType")
enum class ChannelType {
    UNDEF,
}
