/*
 * Serializable record of one journey subscription result under a fixed serial name. Only jid,
 * status and subscrId are required; locations, dates, times, names and ids default to null,
 * channels to empty, baim to false and eventCount to zero.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable @SerialName("de.talnolor.hci.model.HCISubscrResultJourney") class JourneySubscrResult(var jid: String, var status: SubscrStatus, var subscrId: Int, var aLoc: LocationRef? = null, var channels: List<SubscrChannel> = emptyList(), var dLoc: LocationRef? = null, var aDate: String? = null, var aTime: String? = null, var baim: Boolean = false, var dDate: String? = null, var dTime: String? = null, var eventCount: Int = 0, var externalId: String? = null, var language: String? = null, var prodName: String? = null)
