package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The result code of a subscription service call: done, or refused (an unknown user or subscription).
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCISubscrResultCode")
enum class SubscrResultCode {
    OK,
    FAIL,
}
