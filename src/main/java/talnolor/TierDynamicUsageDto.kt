package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Usage of a dynamic product. Only [provider] is required when deserializing, all other fields default to null.
 */
@Serializable
@SerialName("de.talnolor.spf.service.TierDynamicUsageDto")
data class TierDynamicUsageDto(
    override val content: Content? = null,
    override val graphics: Graphics? = null,
    override val maasTutorialUrl: String? = null,
    override val createdAt: String? = null,
    val modifiedAt: String? = null,
    override val orderId: String? = null,
    val bookingId: String? = null,
    val customerUid: String? = null,
    override val provider: String,
    val operations: List<UsageOperationDto>? = null,
    val stateTimestamp: String? = null,
    override val state: UsageState? = null,
    val stateDetailed: UsageStateDetailed? = null,
    override val descriptor: UsageDescriptorDto<TierBookingStateProperties>? = null,
    override val priceInformation: List<UsagePriceInformation>? = null,
) : DynamicUsage() {
    /** Creates an otherwise empty usage for the "tier" provider. */
    constructor() : this(provider = "tier")
}
