/*
 * Holds one decoded service response as a kotlinx.serialization class that extends
 * HCIServiceResult, with each property tied to its wire key by @SerialName. The keys pair up as
 * "out" and "ret" groups of the same types: connection lists, global message lists, group settings
 * and the CtxScrB/CtxScrF strings. Every constructor parameter has a default, so a payload that
 * leaves out any key still decodes to null, zero or an empty list. Only the "out" group, fpB, fpE
 * and common stay public; the rest are private. Three of the private fields are read through the
 * delegated properties at the end of the class.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The private constructor parameters are still serialized and deserialized, because
 * kotlinx.serialization covers every primary-constructor property whatever its visibility. The
 * underscore-prefixed ones hold the raw decoded value that the matching public delegate exposes.
 */
@Serializable
class RouteSource(
    @SerialName("common")
    var common: CommonBlock? = null,
    @SerialName("ecoParams")
    var ecoParams: EcoParams? = null,
    @SerialName("outConGrpSettings")
    var outConGrpSettings: ConnectionScoreGroupSettings? = null,
    @SerialName("outConL")
    var outConL: List<Connection3> = emptyList(),
    @SerialName("outGlobMsgL")
    var outGlobMsgL: List<GeoMessage> = emptyList(),
    @SerialName("resultStatus")
    private var resultStatus: ResultStatus? = null,
    @SerialName("retConGrpSettings")
    private var retConGrpSettings: ConnectionScoreGroupSettings? = null,
    @SerialName("retConL")
    private var retConL: List<Connection3> = emptyList(),
    @SerialName("retGlobMsgL")
    private var retGlobMsgL: List<GeoMessage> = emptyList(),
    @SerialName("sotCtxt")
    private var _sotCtxt: HciContext? = null,
    @SerialName("techMsgL")
    private var techMsgL: List<String> = emptyList(),
    @SerialName("trfRes")
    private var trfRes: TariffResult? = null,
    @SerialName("bfATS")
    private var _bfATS: Int = 0,
    @SerialName("bfIOSTS")
    private var _bfIOSTS: Int = 0,
    @SerialName("fpB")
    var fpB: String? = null,
    @SerialName("fpE")
    var fpE: String? = null,
    @SerialName("outCtxScrB")
    var outCtxScrB: String? = null,
    @SerialName("outCtxScrF")
    var outCtxScrF: String? = null,
    @SerialName("planrtTS")
    private var planrtTS: String? = null,
    @SerialName("retCtxScrB")
    private var retCtxScrB: String? = null,
    @SerialName("retCtxScrF")
    private var retCtxScrF: String? = null,
) : HCIServiceResult() {

    // Read through delegates over the serialized backing fields, bound to the listed versions.
    val sotCtxt: HciContext? by PropertyDelegates.delegateNullable(
        this::_sotCtxt,
        "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b",
        "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a",
        "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a",
        "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a",
        "DB.R22.04.a", "DB.R22.08.a", "DB.VD.2", "DB.VD.3", "DB.VD.4", "DB.VD.5", "DB.VD.6", "DB.VD.7",
        "DB.VD.8", "DB.VD.9", "DB.VD.10", "DB.VD.11"
    )

    // The 0 passed after the field reference equals the backing field's own default. The version
    // list stops at "DB.R22.08.a" and leaves out the "DB.VD.2" to "DB.VD.11" entries that sotCtxt
    // lists.
    val bfATS: Int by PropertyDelegates.delegate(
        this::_bfATS,
        0,
        "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b",
        "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a",
        "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a",
        "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a",
        "DB.R22.04.a", "DB.R22.08.a"
    )

    // Takes the same 0 and the same version list as bfATS, entry for entry, but reads from
    // _bfIOSTS.
    val bfIOSTS: Int by PropertyDelegates.delegate(
        this::_bfIOSTS,
        0,
        "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b",
        "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a",
        "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a",
        "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a",
        "DB.R22.04.a", "DB.R22.08.a"
    )
}
