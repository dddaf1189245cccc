/*
 * Serializable result of a subscription search. Its serial name identifies this HCIServiceResult
 * subclass when results are encoded or decoded polymorphically.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only result and userId must be present when decoding. Each missing list becomes an empty list
 * and a missing name becomes null, so callers never get a null list.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_SubscrSearch")
public class SubscrSearchResult(
    @SerialName("result")
    public val result: SubscrResultStatus,
    @SerialName("userId")
    public val userId: String,
    @SerialName("conSubscrL")
    public val conSubscrL: List<HCISubscrResultCon> = emptyList(),
    @SerialName("idSubscrL")
    public val idSubscrL: List<IdSubscr> = emptyList(),
    @SerialName("intvlSubscrL")
    public val intvlSubscrL: List<SubscrIntervalResult> = emptyList(),
    @SerialName("jnySubscrL")
    public val jnySubscrL: List<JourneySubscrResult> = emptyList(),
    @SerialName("rssSubscrL")
    public val rssSubscrL: List<SubscrResultRss> = emptyList(),
    @SerialName("statSubscrL")
    public val statSubscrL: List<SubscriptionStatistics> = emptyList(),
    @SerialName("tagL")
    public val tagL: List<String> = emptyList(),
    @SerialName("techMsgL")
    public val techMsgL: List<String> = emptyList(),
    @SerialName("name")
    public val name: String? = null
) : HCIServiceResult()
