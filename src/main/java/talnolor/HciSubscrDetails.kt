/*
 * Holds one subscription's details as a serializable model: its status, id, owning user, delivery
 * channels, one optional subscription object per kind, and assorted optional settings.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The constructor is private, so outside code cannot call it, while the generated serializer can;
 * omitted properties take the defaults shown.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCISubscrDetails")
class HciSubscrDetails private constructor(
    var status: SubscrStatus,
    val subscrId: Int,
    var userId: String,
    var channels: List<SubscrChannel> = emptyList(),
    val conSubscr: ConnectionSubscription? = null,
    val eventHistory: EventHistorySubscr? = null,
    val intvlSubscr: IntervalSubscr? = null,
    var jnySubscr: SubscribedJourney? = null,
    val rssSubscr: RssSubscr? = null,
    var statSubscr: StatisticsSubscr? = null,
    var tagL: List<String> = emptyList(),
    var baim: Boolean = false,
    var externalId: String? = null,
    var language: String? = null,
    var nPass: Int? = null,
    var name: String? = null
)
