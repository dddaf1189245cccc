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
