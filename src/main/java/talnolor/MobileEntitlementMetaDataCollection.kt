package talnolor

import de.talnolor.data.ticketing.EntitlementMeta
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The entitlements that the SPF service lists for the user. "metaData" is optional, so input
 * without it decodes to a null list, and a null list is left out when encoding unless the format
 * writes defaults. (Its serializer is the one the serialization plugin makes.)
 */
@Serializable
@SerialName("de.talnolor.spf.service.MobileEntitlementMetaDataCollection")
internal data class MobileEntitlementMetaDataCollection(public val metaData: List<EntitlementMeta>? = null)
