package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An option of a subscription channel.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCISubscrChannelOption")
enum class SubscrChannelOption
