/*
 * Serializable request body for a check-in location search, written under a fixed serial name and
 * extending BaseRequest. Every property is private, so it is set only through constructor
 * arguments or deserialization, with checkIn defaulting to true.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_CheckInLocationSearch")
internal class CheckInLocationSearchRequest(
    @SerialName("locFltrL") private var locFltrL: List<LocationFilter2> = emptyList(),
    @SerialName("rect") private var rect: HciGeoRect? = null,
    @SerialName("checkIn") private var checkIn: Boolean = true,
    @SerialName("date") private var date: String? = null,
    @SerialName("period") private var period: Int = -1,
    @SerialName("time") private var time: String? = null,
    @SerialName("uId") private var uId: String? = null,
) : BaseRequest()
