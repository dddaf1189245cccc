/*
 * Holds the fields of a request that updates one subscription, serialized with
 * kotlinx.serialization under a fixed serial name that identifies this type when it is encoded as
 * a BaseRequest.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only subscrId and userId must be given. The other fields default to empty lists, null, false or
 * SubscrStatus.NONE, and with default settings kotlinx.serialization leaves out fields that still
 * hold their defaults.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_SubscrUpdate")
class SubscrUpdateRequest(
    var subscrId: Int,
    var userId: String,
    var channels: List<SubscrChannel> = emptyList(),
    var conSubscr: ConnectionSubscription? = null,
    var intvlSubscr: IntervalSubscr? = null,
    var jnySubscr: SubscribedJourney? = null,
    var rssSubscr: RssSubscr? = null,
    var statSubscr: StatisticsSubscr? = null,
    var tagL: List<String> = emptyList(),
    var baim: Boolean = false,
    var externalId: String? = null,
    var getDetails: Boolean = false,
    var language: String? = null,
    var nPass: Int? = null,
    var name: String? = null,
    var status: SubscrStatus = SubscrStatus.NONE
): BaseRequest()
