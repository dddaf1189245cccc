/*
 * Serializable model of a connection subscription, stored under a fixed serial name. The three
 * notify settings are kept in private serialized backing fields and exposed read-only through
 * PropertyDelegates.delegate, which receives the backing property, a fallback and a string key.
 * The secondary constructor builds an instance from only the required values.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This serial name, not the Kotlin class name, is what kotlinx.serialization uses to identify the
 * type.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCISubscrCon")
public class ConnectionSubscription(
    public var serviceDays: SubscriptionDays,
    public var ctxRecon: String,
    public var connectionInfo: List<ConnectionInfo> = emptyList(),
    public var hysteresis: SubscriptionHysteresisConfig? = null,
    public var monitorFlags: List<MonitorFlag> = emptyList(),
    public var ctxReconCksumDtI: String? = null,
    public var ctxReconCksumSave: String? = null,
    public var data: String? = null,
    public var negativeAttributes: String? = null,
    @SerialName("notifyArrival")
    private var _notifyArrival: Boolean = false,
    @SerialName("notifyArrivalPreviewTime")
    private var _notifyArrivalPreviewTime: Int = 10,
    @SerialName("notifyDeparture")
    private var _notifyDeparture: Boolean = false,
    public var positiveAttributes: String? = null,
    public var withIStops: Boolean = false
) {
    /**
     * The fallback false matches the backing field's default, so a change to one should be made in
     * the other as well.
     */
    public val notifyArrival: Boolean by
    PropertyDelegates.delegate(this::_notifyArrival, false, "HCSS.1.10")

    public val notifyArrivalPreviewTime: Int by
    PropertyDelegates.delegate(this::_notifyArrivalPreviewTime, 10, "HCSS.1.10")

    public val notifyDeparture: Boolean by
    PropertyDelegates.delegate(this::_notifyDeparture, false, "HCSS.1.10")

    /**
     * Lists start empty and every other field keeps its primary default; for example,
     * notifyArrivalPreviewTime stays 10.
     */
    public constructor(serviceDays: SubscriptionDays, ctxRecon: String, hysteresis: SubscriptionHysteresisConfig?) : this(
        serviceDays = serviceDays,
        ctxRecon = ctxRecon,
        hysteresis = hysteresis,
        connectionInfo = emptyList(),
        monitorFlags = emptyList()
    )
}
