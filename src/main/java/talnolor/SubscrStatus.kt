package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The status of a subscription; NONE when it has none.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCISubscrStatus")
enum class SubscrStatus {
    NONE,
}
