/*
 * Describes one message record for kotlinx.serialization. It is encoded under a fixed serial name
 * rather than the Kotlin class name. Every field is a mutable constructor property, and all of
 * them except type have defaults. The two index values are stored in private backing properties
 * whose serial names are fIdx and tIdx. Callers read them through read-only delegated properties
 * built by PropertyDelegates.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only type must be present when decoding; any other missing key takes its default, for example
 * sort becomes Int.MAX_VALUE and persist becomes true. The delegated fIdx and tIdx are not
 * serialized, because kotlinx.serialization skips delegated properties.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIMessage")
class GeoMessage(
        var type: HciMessageType,
        var childRemXL: List<Int> = emptyList(),
        var cntL: List<HciMessageContent> = emptyList(),
        var tagL: List<HciMessageTag> = emptyList(),
        var txtC: HciColor? = null,
        var txtCDM: HciColor? = null,
        var dspl: HciMessageDisplay = HciMessageDisplay.U,
        var extCX: Int? = null,
        // Read through fIdx
        @SerialName("fIdx")
        private var _fIdx: Int? = null,
        var fLocX: Int? = null,
        var himX: Int? = null,
        var icoX: Int? = null,
        var minor: Int = 0,
        var persist: Boolean = true,
        var prio: Int = 0,
        var remX: Int? = null,
        var sort: Int = Int.MAX_VALUE,
        var sty: HciMessageStyle = HciMessageStyle.I,
        // Read through tIdx
        @SerialName("tIdx")
        private var _tIdx: Int? = null,
        var tLocX: Int? = null,
        var trfMsgX: Int? = null
) {
    /**
     * Public access to the private backing field goes through PropertyDelegates, which is given
     * the listed version tags.
     */
    val fIdx: Int? by PropertyDelegates.delegateShared(this::_fIdx, "DB.R15.12.b",
            "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a",
            "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a",
            "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a",
            "DB.R22.04.a", "DB.R22.08.a")

    /**
     * Uses the same tag list as fIdx, so a change to one list should be made to the other as well.
     */
    val tIdx: Int? by PropertyDelegates.delegateShared(this::_tIdx, "DB.R15.12.b",
            "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a",
            "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a",
            "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a",
            "DB.R22.04.a", "DB.R22.08.a")
}
