/*
 * Describes a serializable request for a notification subscription: status and userId must be
 * given, lists default to empty and the other fields to null.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName replaces the class name in serialized form, for example as the polymorphic type
 * discriminator. Input may omit any property that has a default.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_SubscrNotification")
public class SubscrNotificationRequest(
    public var status: SubscrStatus,
    public var userId: String,
    public var channels: List<SubscrChannel> = emptyList(),
    public var conSubscr: ConnectionSubscription? = null,
    public var eventHistory: EventHistorySubscr? = null,
    public var intvlSubscr: IntervalSubscr? = null,
    public var jnySubscr: SubscribedJourney? = null,
    public var rssSubscr: RssSubscr? = null,
    public var statSubscr: StatisticsSubscr? = null,
    public var tagL: List<String> = emptyList(),
    public var baim: Boolean = false,
    public var externalId: String? = null,
    public var language: String? = null,
    public var nPass: Int? = null,
    public var name: String? = null,
    public var subscrId: Int? = null
) : BaseRequest()
