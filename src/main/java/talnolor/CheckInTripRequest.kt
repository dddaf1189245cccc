/*
 * Serializable request with check-in flag, reconCtx, uId and optional uPos, under an explicitly
 * set serial name.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("de.talnolor.hci.model.HCIServiceRequest_CheckInTripStore")
@Serializable
class CheckInTripRequest(
    private var checkIn: Boolean,
    private var reconCtx: String,
    private var uId: String,
    private var uPos: GeoPoint? = null
) : BaseRequest()
