package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An error reported by an external subscription system; UNDEF when there is none.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCISubscrExternalError")
enum class SubscrExternalError {
    UNDEF,
}
