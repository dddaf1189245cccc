package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Entitlement provider representation.
 *
 * @param iconUrl Provider icon URL if available
 * @param id The provider identifier
 * @param name Provider name
 */
@Serializable
@SerialName("de.talnolor.spf.service.MobileEntitlementProvider")
data class MobileEntitlementProvider(
    val iconUrl: String? = null,
    val id: String? = null,
    val name: String? = null,
)
