/*
 * Serializable record of one dynamic usage: order, booking, provider, state, price information,
 * descriptor and graphics. Every property defaults to null, so kotlinx.serialization decodes
 * payloads that omit any key. Properties marked override fill members of DynamicUsage; the rest
 * exist only on this class.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * In polymorphic encoding, this serial name rather than the Kotlin class name identifies the type,
 * so renaming the class keeps payloads compatible.
 */
@Serializable
@SerialName("de.talnolor.spf.service.DefaultDynamicUsageDto")
internal data class DefaultDynamicUsageDto(
    override val content: Content? = null,
    override val graphics: GraphicsDto? = null,
    override val maasTutorialUrl: String? = null,
    override val createdAt: String? = null,
    val modifiedAt: String? = null,
    override val orderId: String? = null,
    val bookingId: String? = null,
    val customerUid: String? = null,
    override val provider: String? = null,
    val operations: List<UsageOperation>? = null,
    val stateTimestamp: String? = null,
    override val state: UsageState? = null,
    val stateDetailed: UsageStateDetailed? = null,
    override val descriptor: DescriptorDto<DescriptorPayload>? = null,
    override val priceInformation: List<PriceInformation>? = null,
) : DynamicUsage()
