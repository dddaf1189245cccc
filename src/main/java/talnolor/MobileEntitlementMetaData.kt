/*
 * Holds the metadata of one entitlement as a kotlinx serializable data class. Only id is required;
 * every other property has a default, so input without those keys still decodes.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName fixes the serial name, which polymorphic encoding uses as the class discriminator.
 */
@Serializable
@SerialName("de.talnolor.spf.service.MobileEntitlementMetaData")
data class MobileEntitlementMetaData(
    val bookingId: String? = null,
    val description: String? = null,
    val id: String,
    val name: String? = null,
    val price: String? = null,
    val provider: MobileEntitlementProvider? = null,
    val status: EntitlementStatus? = null,
    val timeBought: String? = null,
    val timeValidEnd: String? = null,
    val timeValidStart: String? = null,
    val type: String? = null,
    val url: String? = null,
    val contextMenuEntries: List<ContextMenuEntry> = emptyList(),
    val displayState: UsageClientMessage? = null,
    val bookeeType: EntitlementBookeeType = EntitlementBookeeType.UNKNOWN
)
