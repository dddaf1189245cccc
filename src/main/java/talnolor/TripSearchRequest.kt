package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName is the type discriminator written into the JSON, so it must keep this exact text.
 * The underscored fields are read and written through property references (BfAndroidStartProperty2,
 * BfIosStartReference, BfIosEndProperty, CTFSProperty, PeriodCombineDepReference).
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_TripSearch")
class TripSearchRequest : BaseRequest() {
    /** Start locations of the search. */
    var depLocL: List<HciLocation> = emptyList()

    /** Destination locations of the search. */
    var arrLocL: List<HciLocation> = emptyList()

    /** Locations the connections pass through. */
    var viaLocL: List<HciViaLocation> = emptyList()

    /** Locations the connections avoid. */
    var antiViaLocL: List<AntiViaLocation> = emptyList()

    /** Date of the search (yyyyMMdd). */
    var outDate: String? = null

    /** Time of the search (HHmmss). */
    var outTime: String? = null

    /** Whether the time is the departure (true) or the arrival (false) time. */
    var outFrwd: Boolean = true

    /** Scroll context of an earlier result; with it the server continues that result. */
    var ctxScr: String? = null

    /** Least number of connections after the time; -1 leaves it to the server. */
    var numF: Int = -1

    /** Least number of connections before the time; -1 leaves it to the server. */
    var numB: Int = -1

    var getPasslist: Boolean = false

    var getPolyline: Boolean = false

    @SerialName("bfAndroidStart")
    var _bfAndroidStart: String? = null

    @SerialName("bfIOSStart")
    var _bfIOSStart: String? = null

    @SerialName("bfIOSEnd")
    private var _bfIOSEnd: String? = null

    @SerialName("cTFS")
    private var _cTFS: Int = 0

    @SerialName("periodCombineDep")
    var _periodCombineDep: Boolean = false

    companion object {
        fun _get_bfIOSEnd(request: TripSearchRequest): String? = request._bfIOSEnd

        fun _set_bfIOSEnd(request: TripSearchRequest, value: String?) {
            request._bfIOSEnd = value
        }

        fun _cTFS_getter(request: TripSearchRequest): Int = request._cTFS

        fun _cTFS_setter(request: TripSearchRequest, value: Int) {
            request._cTFS = value
        }
    }
}
