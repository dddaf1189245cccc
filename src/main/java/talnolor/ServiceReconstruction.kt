/*
 * Holds a reconstruction service result as a kotlinx.serialization model extending
 * HCIServiceResult, with two connection lists and their settings, messages, tariff and status
 * data, and several string fields. Three values sit in private backing fields under their wire
 * names and are exposed through public properties delegated to PropertyDelegates with string key
 * lists. The delegated properties have no backing field, so the serializer reads and writes only
 * the private ones.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level SerialName is the name kotlinx.serialization gives this type, written as the
 * type discriminator when it is encoded polymorphically.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_Reconstruction")
class ServiceReconstruction() : HCIServiceResult() {

    var common: CommonBlock? = null

    var ecoParams: EcoParams? = null

    var outConGrpSettings: ConnectionScoreGroupSettings? = null

    /**
     * Lists default to empty, so a payload without these keys decodes to an empty list instead of
     * failing for a missing field; the other list fields behave the same.
     */
    var outConL: List<Connection3> = emptyList()

    var outGlobMsgL: List<GeoMessage> = emptyList()

    var resultStatus: ResultStatus? = null

    var retConGrpSettings: ConnectionScoreGroupSettings? = null

    var retConL: List<Connection3> = emptyList()

    var retGlobMsgL: List<GeoMessage> = emptyList()

    /**
     * Private storage under the wire name sotCtxt; other code reaches it through the delegated
     * sotCtxt property below.
     */
    @SerialName("sotCtxt")
    private var _sotCtxt: HciContext? = null

    var techMsgL: List<String> = emptyList()

    var trfRes: TariffResult? = null

    @SerialName("bfATS")
    private var _bfATS: Int = 0

    @SerialName("bfIOSTS")
    private var _bfIOSTS: Int = 0

    var fpB: String? = null

    var fpE: String? = null

    var outCtxScrB: String? = null

    var outCtxScrF: String? = null

    var planrtTS: String? = null

    var retCtxScrB: String? = null

    var retCtxScrF: String? = null

    /**
     * Reads and writes go through delegateShared with a reference to _sotCtxt and the listed keys;
     * being delegated, this property is not serialized itself.
     */
    var sotCtxt: HciContext? by PropertyDelegates.delegateShared(
        this::_sotCtxt,
        "DB.R15.04.a",
        "DB.R15.06.a",
        "DB.R15.12.a",
        "DB.R15.12.b",
        "DB.R16.06.a",
        "DB.R16.08.a",
        "DB.R16.10.a",
        "DB.R16.12.a",
        "DB.R17.08.a",
        "DB.R17.10.a",
        "DB.R18.04.a",
        "DB.R18.04.b",
        "DB.R18.06.a",
        "DB.R18.06.b",
        "DB.R19.04.a",
        "DB.R19.06.a",
        "DB.R19.12.a",
        "DB.R20.08.a",
        "DB.R20.08.b",
        "DB.R20.10.a",
        "DB.R20.10.b",
        "DB.R20.12.a",
        "DB.R20.12.b",
        "DB.R21.06.a",
        "DB.R21.12.a",
        "DB.R22.04.a",
        "DB.R22.08.a",
        "DB.VD.2",
        "DB.VD.3",
        "DB.VD.4",
        "DB.VD.5",
        "DB.VD.6",
        "DB.VD.7",
        "DB.VD.8",
        "DB.VD.9",
        "DB.VD.10",
        "DB.VD.11",
    )

    /**
     * Delegates to _bfATS with 0 passed before the key list.
     */
    var bfATS: Int by PropertyDelegates.delegateWithReceiver(this::_bfATS, 0, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")

    /**
     * Same arguments as bfATS, applied to _bfIOSTS.
     */
    var bfIOSTS: Int by PropertyDelegates.delegateWithReceiver(this::_bfIOSTS, 0, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")

}
