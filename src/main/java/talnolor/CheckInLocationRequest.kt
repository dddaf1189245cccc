/*
 * Serializable check-in request carrying checkIn, lid and uId plus optional uPos and date, under a
 * fixed SerialName.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_CheckInLocationStore")
class CheckInLocationRequest(
    private var checkIn: Boolean,
    private var lid: String,
    private var uId: String,
    private var uPos: GeoPoint? = null,
    private var date: String? = null
) : BaseRequest()
