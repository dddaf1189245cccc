/*
 * Serializable subscription result statistics where only status and subscrId are required; missing
 * lists decode as empty, baim as false, externalId and language as null, and regExtId as 0.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCISubscrResultStatistics")
class SubscriptionStatistics(
    public val status: SubscrStatus,
    public val subscrId: Int,
    public val channels: List<SubscrChannel> = emptyList(),
    public val jnyFltrL: List<JourneyFilter> = emptyList(),
    public val stPairL: List<StationPair> = emptyList(),
    public val baim: Boolean = false,
    public val externalId: String? = null,
    public val language: String? = null,
    public val regExtId: Int = 0
)
