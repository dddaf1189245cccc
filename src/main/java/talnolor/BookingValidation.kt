/*
 * Serializable booking validation request. Its date, path and time live in private serialized
 * fields and are exposed read-only through shared delegates, each tagged "EOS.1".
 */
package talnolor

import talnolor.PropertyDelegates.delegateShared
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_BookingValidation")
class BookingValidation : BaseRequest() {

    private var obj: HCIBookingResult? = null

    /**
     * The serial names keep the encoded keys as date, path and time, without the underscore.
     */
    @SerialName("date")
    private var _date: String? = null

    @SerialName("path")
    private var _path: String? = null

    @SerialName("time")
    private var _time: String? = null

    val date by delegateShared(this::_date, "EOS.1")

    val path by delegateShared(this::_path, "EOS.1")

    val time by delegateShared(this::_time, "EOS.1")

}
