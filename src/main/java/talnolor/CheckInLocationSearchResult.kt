/*
 * Serializable result of a check-in location search; its serial name identifies this subtype in
 * encoded data.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_CheckInLocationSearch")
class CheckInLocationSearchResult : HCIServiceResult() {
    private var common: CommonBlock? = null

    /**
     * The empty default lets decoding succeed when this field is absent.
     */
    private var locL: List<LocationRef> = emptyList()

    private var techMsgL: List<String> = emptyList()
}
