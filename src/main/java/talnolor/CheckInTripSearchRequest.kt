/*
 * A serializable request for a check-in trip search: the check-in flag is required, while date,
 * time, uId and period have defaults.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_CheckInTripSearch")
class CheckInTripSearchRequest(
    private var checkIn: Boolean,
    private var date: String? = null,
    private var period: Int = -1,
    private var time: String? = null,
    private var uId: String? = null
) : BaseRequest()
