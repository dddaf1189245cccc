/*
 * Describes a subscription-create request as a serializable BaseRequest subclass with mutable
 * fields; only userId must be given, and every other field defaults to null, false or an empty
 * list.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization identifies this type by the serial name rather than the Kotlin class name.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_SubscrCreate")
public class SubscrCreateRequest public constructor(
    public var userId: String,
    public var channels: List<
        SubscrChannel,
    > = emptyList(),
    public var conSubscr: ConnectionSubscription? = null,
    public var intvlSubscr: IntervalSubscr? = null,
    public var jnySubscr: SubscribedJourney? = null,
    public var rssSubscr: RssSubscr? = null,
    public var statSubscr: StatisticsSubscr? = null,
    public var tagL: List<
        String,
    > = emptyList(),
    public var baim: Boolean = false,
    public var externalId: String? = null,
    public var getDetails: Boolean = false,
    public var language: String? = null,
    public var nPass: Int? = null,
    public var name: String? = null,
) : BaseRequest()
