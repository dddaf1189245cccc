/*
 * Serializable service result whose four reference lists default to empty and whose common block
 * and last-update value default to null.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_HimDetails")
class HimDetails() : HCIServiceResult() {

    private var common: CommonBlock? = null

    private var edgeRefL: List<Int> = emptyList()

    private var msgRefL: List<Int> = emptyList()

    private var regionRefL: List<Int> = emptyList()

    private var techMsgL: List<String> = emptyList()

    /**
     * The backing field is written under the plain key lastUpd, so the underscore never reaches
     * the serialized form.
     */
    @SerialName("lastUpd")
    private var _lastUpd: String? = null

    /**
     * Public lastUpd reads and writes _lastUpd through PropertyDelegates.delegateNullable, passing
     * a fixed string.
     */
    var lastUpd: String? by PropertyDelegates.delegateNullable(this::_lastUpd, "DBNETZZUGRADAR.2")
}
