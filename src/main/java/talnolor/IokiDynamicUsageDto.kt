/*
 * Serializable usage record for a ioki booking that extends DynamicUsage, overriding its shared
 * fields and adding booking, customer, operation and detailed-state fields. Every property is
 * nullable and defaults to null, except provider, which defaults to "ioki".
 */
package talnolor

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.IokiDynamicUsageDto")
data class IokiDynamicUsageDto(
    override val content: Content? = null,
    override val graphics: Graphics? = null,
    override val maasTutorialUrl: String? = null,
    override val createdAt: String? = null,
    val modifiedAt: String? = null,
    override val orderId: String? = null,
    val bookingId: String? = null,
    val customerUid: String? = null,
    @Required override val provider: String? = "ioki",
    val operations: List<UsageOperationDto>? = null,
    val stateTimestamp: String? = null,
    override val state: UsageState? = null,
    val stateDetailed: UsageStateDetailed? = null,
    override val descriptor: UsageDescriptorDto<BookingStateResponseProperties>? = null,
    override val priceInformation: List<UsagePriceInformation>? = null
) : DynamicUsage()
