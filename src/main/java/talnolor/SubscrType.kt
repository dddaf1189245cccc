package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A kind of subscription a channel serves.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCISubscrType")
enum class SubscrType
