package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The result code of a subscription service call.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCISubscrResultCode")
enum class SubscrResultCode
