/*
 * Holds a serializable subscription result: both locations, period, status, id and time must be
 * present when decoding, while the other properties may be absent and take their declared
 * defaults.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName value, not the Kotlin class name, identifies this type in serialized data.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCISubscrResultIntvl")
class SubscrIntervalResult(
    private var arrLoc: LocationRef,
    private var depLoc: LocationRef,
    private var period: Int,
    private var status: SubscriptionStatus,
    private var subscrId: Int,
    private var time: String,
    private var channels: List<SubscrChannel> = emptyList(),
    private var jnyFltrL: List<JourneyFilter> = emptyList(),
    private var viaLocL: List<LocationRef> = emptyList(),
    private var baim: Boolean = false,
    private var chgTimeProfile: ChgTimeProfile? = null,
    private var ctxRecon: String? = null,
    private var externalId: String? = null,
    private var language: String? = null,
    private var maxChg: Int? = null,
    private var minChgTime: Int? = null,
)
