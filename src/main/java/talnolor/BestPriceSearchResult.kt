/*
 * Holds one decoded best-price search response, split into outbound ("out") and return ("ret")
 * halves, each with its own connections, day segments, global messages and score-group settings,
 * alongside shared tariff, status and context data. The constructor parameters are what
 * kotlinx.serialization reads and writes. Six of them are private backing fields kept under their
 * wire names with @SerialName. The matching public properties below pass each backing field, a
 * fallback value and a list of interface version tags to PropertyDelegates. Because these public
 * properties are delegated and have no backing field of their own, the serializer skips them, so
 * each value travels only once, under its private field.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The result of a best price search.
 */
@Serializable
class BestPriceSearchResult(

    var common : CommonBlock? = null,

    var ecoParams : EcoParams? = null,

    var outConGrpSettings : ConnectionScoreGroupSettings? = null,

    /**
     * The list of connections out.
     */
    var outConL : List<Connection3> = listOf(),

    @SerialName("outDaySegL")
    private var _outDaySegL : List<DaySegment> = listOf(),

    /**
     * List of global messages out.
     */
    var outGlobMsgL : List<GeoMessage> = listOf(),

    /**
     * The result status.
     */
    var resultStatus : ResultStatus? = null,

    var retConGrpSettings : ConnectionScoreGroupSettings? = null,

    /**
     * The list of connections home.
     */
    var retConL : List<Connection3> = listOf(),

    @SerialName("retDaySegL")
    private var _retDaySegL : List<DaySegment> = listOf(),

    /**
     * List of global messages home.
     */
    var retGlobMsgL : List<GeoMessage> = listOf(),

    @SerialName("sotCtxt")
    private var _sotCtxt : HciContext? = null,

    /**
     * Technical messages
     */
    var techMsgL : List<String> = listOf(),

    /**
     * The tariff result.
     */
    var trfRes : TariffResult? = null,

    @SerialName("bfATS")
    private var _bfATS : Int = 0,

    @SerialName("bfIOSTS")
    private var _bfIOSTS : Int = 0,

    var fpB : String? = null,

    var fpE : String? = null,

    var outCtxScrB : String? = null,

    var outCtxScrF : String? = null,

    @SerialName("outTbpState")
    private var _outTbpState : Int = 0,

    var planrtTS : String? = null,

    var retCtxScrB : String? = null,

    var retCtxScrF : String? = null,

    @SerialName("retTbpState")
    private var _retTbpState : Int = 0

) : HCIServiceResult() {

    // Access to the serialized fields above, bound to the listed interface versions.
    var outDaySegL : List<DaySegment>
            by PropertyDelegates.of(this::_outDaySegL, listOf(), "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a",
                "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")

    /**
     * Mirrors outDaySegL for the return half, with the same fallback and the same ten version
     * tags, so a change to one list usually belongs in the other as well.
     */
    var retDaySegL : List<DaySegment>
            by PropertyDelegates.of(this::_retDaySegL, listOf(), "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a",
                "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")

    /**
     * Uses delegateNullable with no fallback argument because the backing field is nullable. Its
     * tag list has 37 entries: the 27 R-style tags that bfATS also lists, plus DB.VD.2 through
     * DB.VD.11.
     */
    var sotCtxt : HciContext?
            by PropertyDelegates.delegateNullable(this::_sotCtxt, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a",
                "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a",
                "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a",
                "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a",
                "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a", "DB.VD.2", "DB.VD.3", "DB.VD.4", "DB.VD.5", "DB.VD.6",
                "DB.VD.7", "DB.VD.8", "DB.VD.9", "DB.VD.10", "DB.VD.11")

    /**
     * The fallback 0 is the same as the constructor default of _bfATS. The tag list is the 27
     * R-style tags of sotCtxt, without the VD tags.
     */
    var bfATS : Int
            by PropertyDelegates.of(this::_bfATS, 0, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b",
                "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a",
                "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a",
                "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a",
                "DB.R22.04.a", "DB.R22.08.a")

    /**
     * Same fallback and the same 27 tags as bfATS.
     */
    var bfIOSTS : Int
            by PropertyDelegates.of(this::_bfIOSTS, 0, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b",
                "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a",
                "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a",
                "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a",
                "DB.R22.04.a", "DB.R22.08.a")

    /**
     * Its nine tags begin at DB.R20.08.b, one tag later than the day-segment lists, which begin at
     * DB.R20.08.a.
     */
    var outTbpState : Int
            by PropertyDelegates.of(this::_outTbpState, 0, "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b",
                "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")

    /**
     * Return-half twin of outTbpState, with the same fallback 0 and the same nine tags.
     */
    var retTbpState : Int
            by PropertyDelegates.of(this::_retTbpState, 0, "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b",
                "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
}
