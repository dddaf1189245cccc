/*
 * Holds the serializable request for an interval subscription under its fixed serial name. Arrival
 * and departure locations, service days, period and time are required. Every list defaults to
 * empty and every other field to null, so a decoded message may leave those out.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCISubscrIntvl")
public class IntervalSubscr(
    public var arrLoc: LocationRef,
    public var depLoc: LocationRef,
    public var serviceDays: SubscriptionDays,
    public var period: Int,
    public var time: String,
    public var hysteresis: SubscriptionHysteresisConfig? = null,
    public var jnyFltrL: List<JourneyFilter> = emptyList(),
    public var monitorFlags: List<MonitorFlag> = emptyList(),
    public var viaLocL: List<LocationRef> = emptyList(),
    public var chgTimeProfile: ChgTimeProfile? = null,
    public var ctxRecon: String? = null,
    public var data: String? = null,
    public var maxChg: Int? = null,
    public var minChgTime: Int? = null,
    public var negativeAttributes: String? = null,
    public var positiveAttributes: String? = null,
    public var serviceDensityNumberThreshold: Int? = null,
    public var serviceDensityWaittimeThreshold: Int? = null,
    public var startChildrenImmediately: Boolean? = null,
)
