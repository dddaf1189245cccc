/*
 * Holds one stop of a journey, decoded with kotlinx.serialization, pairing arrival fields
 * (prefixed a) with departure fields (prefixed d). These cover times and platforms in several
 * variants, cancellation and hide flags, messages and location indexes. Four values are stored in
 * underscore-prefixed private fields under their plain serial names. They are read back through
 * PropertyDelegates, which is handed a reference to the field together with a list of string tags.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every constructor parameter has a default, so each key is optional when decoding, and under
 * default settings a value equal to its default is left out when encoding. Private constructor
 * properties are serialized like public ones. The delegated properties in the body have no backing
 * field, so they are not part of the serial form.
 */
@Serializable
class JourneyStop(
    var aPltfR: HCIPlatform? = null,
    var aPltfS: HCIPlatform? = null,
    var aTimeFC: HciTimeFormat? = null,
    var aTimeFR: HciTimeFormat? = null,
    var aTimeFS: HciTimeFormat? = null,
    private var aTrnCmpSX: HciTrainComposition? = null,
    var dPltfR: HCIPlatform? = null,
    var dPltfS: HCIPlatform? = null,
    var dTimeFC: HciTimeFormat? = null,
    var dTimeFR: HciTimeFormat? = null,
    var dTimeFS: HciTimeFormat? = null,
    private var dTrnCmpSX: HciTrainComposition? = null,
    private var matchData: JourneyStopMatchData? = null,
    var msgL: List<GeoMessage> = emptyList(),
    private var aCaS: Boolean = false,
    var aCncl: Boolean = false,
    private var aCnclRtSrcX: Int = -1,
    private var aDirFlg: String? = null,
    private var aDirGeo: Int = 0,
    private var aDirTxt: String? = null,
    private var aHasUncertainDelay: Boolean = false,
    var aHide: Boolean = false,
    @SerialName("aIconRX") private var _aIconRX: Int? = null,
    private var aLocX: Int? = null,
    var aOutR: Boolean? = null,
    var aOutS: Boolean = true,
    var aPlatfCh: Boolean = false,
    private var aProdX: Int? = null,
    private var aProgType: HciProgType? = null,
    @SerialName("aSecOffsetR") private var _aSecOffsetR: Int = 0,
    @SerialName("aSecOffsetS") private var _aSecOffsetS: Int = 0,
    private var aTZOffset: Int? = null,
    private var aTZOffsetR: Int? = null,
    var aTimeR: String? = null,
    var aTimeS: String? = null,
    private var aTimeSCh: Boolean = false,
    private var border: Boolean = false,
    private var dCaS: Boolean = false,
    var dCncl: Boolean = false,
    private var dCnclRtSrcX: Int = -1,
    private var dDirFlg: String? = null,
    private var dDirGeo: Int = 0,
    private var dDirTxt: String? = null,
    private var dHasUncertainDelay: Boolean = false,
    var dHide: Boolean = false,
    @SerialName("dIconRX") private var _dIconRX: Int? = null,
    var dInR: Boolean? = null,
    var dInS: Boolean = true,
    private var dLocX: Int? = null,
    var dPlatfCh: Boolean = false,
    private var dProdX: Int? = null,
    private var dProgType: HciProgType? = null,
    @SerialName("dSecOffsetR") private var _dSecOffsetR: Int = 0,
    @SerialName("dSecOffsetS") private var _dSecOffsetS: Int = 0,
    private var dTZOffset: Int? = null,
    private var dTZOffsetR: Int? = null,
    var dTimeR: String? = null,
    var dTimeS: String? = null,
    private var dTimeSCh: Boolean = false,
    var idx: Int? = null,
    var isAdd: Boolean = false,
    private var isImp: Boolean = false,
    private var isLastContImp: Boolean = false,
    private var isTurningPoint: Boolean = false,
    var locX: Int? = null,
    var psCtxArrE: String? = null,
    var psCtxDepL: String? = null,
    private var type: HciJourneyStopType? = null,
) {
    // Exposed through delegates over the serialized backing fields
    val aIconRX: Int? by PropertyDelegates.delegateShared(this::_aIconRX, "ZVV.1", "ZVV.2", "ZVV.3", "ZVV.4", "ZVV.5", "ZVV.6", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")

    // Each of the four offset values passes a property reference, the value 0 (equal to the
    // backing field's default) and the same three tags. The four declarations differ only in which
    // backing field they read.
    private val aSecOffsetR: Int by PropertyDelegates.delegateWithoutReceiver(this::_aSecOffsetR, 0, "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4")
    private val aSecOffsetS: Int  by PropertyDelegates.delegateWithoutReceiver(this::_aSecOffsetS, 0, "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4")
    // Passes exactly the tag list used by aIconRX, so keep the two lists in step when editing
    // either.
    val dIconRX: Int? by PropertyDelegates.delegateShared(this::_dIconRX, "ZVV.1", "ZVV.2", "ZVV.3", "ZVV.4", "ZVV.5", "ZVV.6", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
    // Departure counterpart of aSecOffsetR. Reads _dSecOffsetR with the same default and tags as
    // the arrival offsets.
    private val dSecOffsetR: Int by PropertyDelegates.delegateWithoutReceiver(this::_dSecOffsetR, 0, "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4")
    private val dSecOffsetS: Int by PropertyDelegates.delegateWithoutReceiver(this::_dSecOffsetS, 0, "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4")
}
