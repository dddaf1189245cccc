package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The server's state of an entitlement; EXPIRED and CANCELLED ones may be deleted.
 */
@Serializable
@SerialName("de.talnolor.spf.service.EntitlementStatus")
enum class EntitlementStatus {
    ACTIVE,
    CANCELLED,
    EXPIRED,
    VALID
}
