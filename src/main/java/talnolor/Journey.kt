/*
 * Models a journey record as a mutable class of 75 serializable properties, with a hand-written
 * kotlinx.serialization serializer. Writing runs from JourneySerializer.serialize into the
 * companion's writeSelf, which emits an element only when it differs from its default, unless the
 * encoder asks for defaults. Reading runs through deserialize, which collects elements into local
 * slots and sets one presence bit per element across three Int masks. It then passes slots and
 * masks to the mask constructor, which substitutes defaults for clear bits. Element indices 0 to
 * 74 are shared by the descriptor, typeSerializers, childSerializers, writeSelf, deserialize and
 * that constructor, so all of them must change together.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package talnolor

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.ArrayListSerializer

/** Typed view of an entry of [Journey.typeSerializers]. */
@Suppress("UNCHECKED_CAST")
private fun <T> typeSerializer(index: Int): KSerializer<T> = Journey.typeSerializers[index] as KSerializer<T>

/**
 * Each property starts at a fixed default, and that default is repeated in two more places: the
 * mask constructor's branch for a clear bit and writeSelf's comparison. Changing a default means
 * changing all three, or an absent key decodes to a value writeSelf does not treat as omittable.
 * Sixteen properties are delegated to PropertyDelegates with a reference to a private underscore
 * backing field and a list of tag strings. The serializer reads and writes those backing fields
 * directly, so nothing the delegate does on get or set runs during encoding or decoding. The
 * annotation binds the class to JourneySerializer.
 */
@Serializable(with = Journey.JourneySerializer::class)
public class Journey {
    /** Serialized backing field of [aTrnCmpSX]. */
    private var _aTrnCmpSX: HciTrainComposition? = null
    // Delegated through delegateShared with the backing field reference and thirteen tag strings.
    // Unlike the delegateWithReceiver calls elsewhere, no default value is passed, and the
    // property is nullable with null as its default. dTrnCmpSX passes the identical thirteen
    // strings, and they are also the last thirteen of the longer list given to approxDelay,
    // chRatingRT and chRatingSoll. Serialization works on _aTrnCmpSX as element 0, with the
    // nullable HciTrainComposition serializer, so its presence is bit 0x1 of seen1.
    public var aTrnCmpSX: HciTrainComposition? by PropertyDelegates.delegateShared(
        backingField = this::_aTrnCmpSX,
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
        "DB.R22.08.a"
    )
    // Element 1. Here JourneyPath is passed as the serializer object itself rather than through a
    // serializer() call, in writeSelf, in deserialize and, wrapped with .nullable, in
    // childSerializers. JourneyPath therefore has to be usable as a KSerializer<JourneyPath>
    // value.
    public var ani: JourneyPath? = null
    /** Serialized backing field of [cfgGrpIdL]. */
    private var _cfgGrpIdL: List<Int> = emptyList()
    // Delegated through delegateWithReceiver with defValue equal to the backing field's initial
    // emptyList(), plus two tag strings. isDep, isDepGeo, isFallbackOnRepPos, isPosRep, isRepLate
    // and isRepPosNotOnStopL pass the same two strings. The backing list is element 2 and is
    // encoded with the ArrayListSerializer(IntSerializer) stored at typeSerializers[2]. An empty
    // list counts as the default and is left out of the output.
    public var cfgGrpIdL: List<Int> by PropertyDelegates.delegateWithReceiver(
        backingField = this::_cfgGrpIdL,
        defValue = emptyList(),
        "DBNETZZUGRADAR.1",
        "DBNETZZUGRADAR.2"
    )
    // Holds journeys of this same type. Element 3 is encoded and decoded with
    // ArrayListSerializer(JourneySerializer), built at each use because typeSerializers[3] is
    // null. Each child passes through the same writeSelf and deserialize as its parent, so nesting
    // depth follows the input, with no limit set in this code.
    public var childJnyL: List<Journey> = emptyList()
    public var combProdL: List<HCICombinedProduct> = emptyList()
    /** Serialized backing field of [dTrnCmpSX]. */
    private var _dTrnCmpSX: HciTrainComposition? = null
    // Element 5. It mirrors aTrnCmpSX: the same delegate kind, the same thirteen tag strings and
    // the same nullable HciTrainComposition serializer, and null is the default that is dropped
    // from output. Its presence is seen1 bit 0x20.
    public var dTrnCmpSX: HciTrainComposition? by PropertyDelegates.delegateShared(
        backingField = this::_dTrnCmpSX,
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
        "DB.R22.08.a"
    )
    // Plain nullable properties such as this one default to null. writeSelf skips them while they
    // are null. The mask constructor assigns null again when their bit is clear, so a missing key
    // and an explicit null in the input end up as the same value.
    public var destSt: JourneyStop? = null
    // List properties default to emptyList(). writeSelf compares against emptyList<T>() with List
    // equality, which holds for any empty list, so an empty ArrayList produced by decoding is
    // omitted on the next write as well.
    public var dirL: List<DirectionEntry> = emptyList()
    // extUrlL, imgUrlL and tcocXL are Int lists of the same type as cfgGrpIdL. They use the table
    // entries at indices 8, 12 and 27, each a separate ArrayListSerializer(IntSerializer)
    // instance.
    public var extUrlL: List<Int> = emptyList()
    // freq (element 9) and freqRT (element 10) both go through JourneyFreq.Serializer, a named
    // nested serializer rather than a serializer() function. They default to null and are skipped
    // while null.
    public var freq: JourneyFreq? = null
    public var freqRT: JourneyFreq? = null
    public var himL: List<JourneyHimMsg> = emptyList()
    public var imgUrlL: List<Int> = emptyList()
    public var lPassSt: JourneyStop? = null
    public var lPassStRT: JourneyStop? = null
    public var msgL: List<GeoMessage> = emptyList()
    public var origSt: JourneyStop? = null
    public var parJnySegL: List<ParallelJourneySegment> = emptyList()
    public var polyG: PolylineGroup? = null
    // Element 19. It is handled by GeoPoint.Serializer in writeSelf and deserialize, and by its
    // .nullable wrapper in childSerializers.
    public var pos: GeoPoint? = null
    public var prodL: List<JourneyProduct> = emptyList()
    public var refJnyL: List<HciReferencedJourney> = emptyList()
    public var remL: List<JourneyRemark> = emptyList()
    public var sDaysL: List<Days> = emptyList()
    /** Serialized backing field of [segL]. */
    private var _segL: List<GisRouteSegment> = emptyList()
    // Delegated with default emptyList() and a single tag string. Its backing list _segL is
    // element 24. deserialize stores it in slot27, and the constructor unwraps it with !! only
    // when seen1 bit 24 (0x1000000) is set.
    public var segL: List<GisRouteSegment> by PropertyDelegates.delegateWithReceiver(
        backingField = this::_segL,
        defValue = emptyList(),
        "SMARTVMS.4"
    )
    public var stbStop: JourneyStop? = null
    public var stopL: List<JourneyStop> = emptyList()
    public var tcocXL: List<Int> = emptyList()
    public var transit: JourneyTransitStatus? = null
    public var userL: List<JourneyUser> = emptyList()
    /** Serialized backing field of [approxDelay]. */
    private var _approxDelay: Boolean = false
    // Passes twenty-seven tag strings, the same list as chRatingRT and chRatingSoll, and the last
    // thirteen equal those of aTrnCmpSX. The Boolean backing field is element 30, so its presence
    // is seen1 bit 30 (0x40000000). writeSelf writes it only when it is true or when defaults are
    // requested.
    public var approxDelay: Boolean by PropertyDelegates.delegateWithReceiver(
        backingField = this::_approxDelay,
        defValue = false,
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
        "DB.R22.08.a"
    )
    /** Serialized backing field of [chRatingRT]. */
    private var _chRatingRT: Int = 0
    // Element 31 lands on the top bit of seen1, which is the sign bit of an Int. That is why its
    // mask constant appears as 0x80000000.toInt() in the constructor and as 2147483648.toInt() in
    // deserialize. A value of 0 is the default and is not written.
    public var chRatingRT: Int by PropertyDelegates.delegateWithReceiver(
        backingField = this::_chRatingRT,
        defValue = 0,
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
        "DB.R22.08.a"
    )
    /** Serialized backing field of [chRatingSoll]. */
    private var _chRatingSoll: Int = 0
    // Element 32 is the first element tracked by the second mask, at seen2 bit 0. The constructor
    // restores the default 0 when that bit is clear.
    public var chRatingSoll: Int by PropertyDelegates.delegateWithReceiver(
        backingField = this::_chRatingSoll,
        defValue = 0,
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
        "DB.R22.08.a"
    )
    // Non-null Int properties default to 0 and are written with encodeIntElement only when
    // nonzero. A real 0 and an absent value are therefore indistinguishable after a round trip.
    public var chgDurR: Int = 0
    public var ctxRecon: String? = null
    public var date: String? = null
    public var dirFlg: String? = null
    public var dirGeo: Int = 0
    /** Serialized backing field of [dirLocX]. */
    private var _dirLocX: Int? = null
    // Nullable Int delegated through delegateShared with twenty-four tag strings sharing one
    // prefix and numbered 11 to 34; no default value is passed. The backing field is element 38
    // and goes through IntSerializer on the nullable path, so null, not 0, is what marks it unset.
    // Its presence bit is seen2 bit 6 (0x40).
    public var dirLocX: Int? by PropertyDelegates.delegateShared(
        backingField = this::_dirLocX,
        "SBB.11",
        "SBB.12",
        "SBB.13",
        "SBB.14",
        "SBB.15",
        "SBB.16",
        "SBB.17",
        "SBB.18",
        "SBB.19",
        "SBB.20",
        "SBB.21",
        "SBB.22",
        "SBB.23",
        "SBB.24",
        "SBB.25",
        "SBB.26",
        "SBB.27",
        "SBB.28",
        "SBB.29",
        "SBB.30",
        "SBB.31",
        "SBB.32",
        "SBB.33",
        "SBB.34"
    )
    public var dirTxt: String? = null
    // A nullable Int with a null default, unlike dirGeo and chgDurR. Here 0 is an ordinary value
    // that writeSelf outputs, because only null is skipped. Its presence is seen2 bit 8 (0x100),
    // since element 40 minus 32 is 8.
    public var dist: Int? = null
    public var durS: String? = null
    /** Serialized backing field of [hasImpRem]. */
    private var _hasImpRem: Boolean = false
    // Delegated with default false and one tag string. It is element 42, so its presence is seen2
    // bit 10 (0x400).
    public var hasImpRem: Boolean by PropertyDelegates.delegateWithReceiver(
        backingField = this::_hasImpRem,
        defValue = false,
        "SAM.3.0"
    )
    public var hasUncertainDelay: Boolean = false
    public var isBase: Boolean = false
    // Holds three states: null, true or false. As element 45 it uses the nullable
    // BooleanSerializer path instead of encodeBooleanElement, so false is written and only null is
    // skipped. Its presence bit is seen2 bit 13, which is 8192 or 0x2000, because 45 minus 32 is
    // 13.
    public var isChangeAssured: Boolean? = null
    // One of two Boolean properties defaulting to true; the other is isRchbl. The true default
    // must agree in three places: this initializer, the constructor branch for a clear seen2 bit
    // 14 (0x4000), and the != true test in writeSelf. Only false is written unless defaults are
    // requested.
    public var isChangeRequired: Boolean = true
    public var isCncl: Boolean = false
    /** Serialized backing field of [isDep]. */
    private var _isDep: Boolean = false
    // isDep, isDepGeo, isFallbackOnRepPos, isPosRep, isRepLate and isRepPosNotOnStopL are all
    // delegated with default false and the same two tag strings as cfgGrpIdL. They sit at elements
    // 48, 49, 50, 53, 56 and 57, so their presence bits in seen2 are 16, 17, 18, 21, 24 and 25.
    public var isDep: Boolean by PropertyDelegates.delegateWithReceiver(
        backingField = this::_isDep,
        defValue = false,
        "DBNETZZUGRADAR.1",
        "DBNETZZUGRADAR.2"
    )
    /** Serialized backing field of [isDepGeo]. */
    private var _isDepGeo: Boolean = false
    public var isDepGeo: Boolean by PropertyDelegates.delegateWithReceiver(
        backingField = this::_isDepGeo,
        defValue = false,
        "DBNETZZUGRADAR.1",
        "DBNETZZUGRADAR.2"
    )
    /** Serialized backing field of [isFallbackOnRepPos]. */
    private var _isFallbackOnRepPos: Boolean = false
    public var isFallbackOnRepPos: Boolean by PropertyDelegates.delegateWithReceiver(
        backingField = this::_isFallbackOnRepPos,
        defValue = false,
        "DBNETZZUGRADAR.1",
        "DBNETZZUGRADAR.2"
    )
    public var isPartActv: Boolean = false
    public var isPartCncl: Boolean = false
    /** Serialized backing field of [isPosRep]. */
    private var _isPosRep: Boolean = false
    public var isPosRep: Boolean by PropertyDelegates.delegateWithReceiver(
        backingField = this::_isPosRep,
        defValue = false,
        "DBNETZZUGRADAR.1",
        "DBNETZZUGRADAR.2"
    )
    // Defaults to true, like isChangeRequired. Element 54 maps to seen2 bit 22 (0x400000). For
    // example, a fresh Journey with only isRchbl set to false encodes, without forced defaults, to
    // that single element.
    public var isRchbl: Boolean = true
    public var isRedir: Boolean = false
    /** Serialized backing field of [isRepLate]. */
    private var _isRepLate: Boolean = false
    public var isRepLate: Boolean by PropertyDelegates.delegateWithReceiver(
        backingField = this::_isRepLate,
        defValue = false,
        "DBNETZZUGRADAR.1",
        "DBNETZZUGRADAR.2"
    )
    /** Serialized backing field of [isRepPosNotOnStopL]. */
    private var _isRepPosNotOnStopL: Boolean = false
    public var isRepPosNotOnStopL: Boolean by PropertyDelegates.delegateWithReceiver(
        backingField = this::_isRepPosNotOnStopL,
        defValue = false,
        "DBNETZZUGRADAR.1",
        "DBNETZZUGRADAR.2"
    )
    // Element 58, a nullable String written through StringSerializer. Its presence bit is seen2
    // bit 26 (0x4000000).
    public var jid: String? = null
    public var lPosReport: String? = null
    /** Serialized backing field of [minChgDur]. */
    private var _minChgDur: Int = 0
    // A delegated Int with default 0 and one tag string. It is element 60, so its presence is
    // seen2 bit 28 (0x10000000).
    public var minChgDur: Int by PropertyDelegates.delegateWithReceiver(
        backingField = this::_minChgDur,
        defValue = 0,
        "SMARTRBL.ZAM.1.18"
    )
    public var mmr: Int = 0
    // Nullable enum at element 62. Its serializer comes from typeSerializers[62] through
    // typeSerializer, and childSerializers wraps it with .nullable. status at element 68 follows
    // the same pattern.
    public var parJLinkType: ParallelJourneyLinkType? = null
    public var proc: Int = 0
    public var procRT: Int = 0
    public var prodX: Int? = null
    public var prvX: Int? = null
    public var resLDrawStyleX: Int? = null
    public var status: JourneyStatus? = null
    public var stopCntR: Int? = null
    public var stopCntS: Int? = null
    // A non-null enum defaulting to HciJourneySubscriptionState.U. Element 71 is written with the
    // non-nullable encodeSerializableElement using typeSerializers[71]. The constructor applies !!
    // to the decoded value when seen3 bit 7 (0x80) is set, because 71 minus 64 is 7.
    public var subscr: HciJourneySubscriptionState = HciJourneySubscriptionState.U
    public var sumLDrawStyleX: Int? = null
    public var trainStartDate: String? = null
    // A non-null enum defaulting to WaitState.UNDEF. It is element 74, the last one, and its
    // presence is seen3 bit 10, which is 1024 or 0x400 and the highest bit seen3 uses.
    public var waitState: WaitState = WaitState.UNDEF

    // Creates an instance with every property at its declared default, including the underscore
    // backing fields behind the delegated properties.
    public constructor()

    /**
     * Deserialization constructor: the bits of [seen1], [seen2] and [seen3] mark the fields present
     * in the input (in element order); absent fields keep their defaults.
     */
    public constructor(seen1: Int, seen2: Int, seen3: Int, aTrnCmpSX: HciTrainComposition?, ani: JourneyPath?, cfgGrpIdL: List<Int>?, childJnyL: List<Journey>?, combProdL: List<HCICombinedProduct>?, dTrnCmpSX: HciTrainComposition?, destSt: JourneyStop?, dirL: List<DirectionEntry>?, extUrlL: List<Int>?, freq: JourneyFreq?, freqRT: JourneyFreq?, himL: List<JourneyHimMsg>?, imgUrlL: List<Int>?, lPassSt: JourneyStop?, lPassStRT: JourneyStop?, msgL: List<GeoMessage>?, origSt: JourneyStop?, parJnySegL: List<ParallelJourneySegment>?, polyG: PolylineGroup?, pos: GeoPoint?, prodL: List<JourneyProduct>?, refJnyL: List<HciReferencedJourney>?, remL: List<JourneyRemark>?, sDaysL: List<Days>?, segL: List<GisRouteSegment>?, stbStop: JourneyStop?, stopL: List<JourneyStop>?, tcocXL: List<Int>?, transit: JourneyTransitStatus?, userL: List<JourneyUser>?, approxDelay: Boolean, chRatingRT: Int, chRatingSoll: Int, chgDurR: Int, ctxRecon: String?, date: String?, dirFlg: String?, dirGeo: Int, dirLocX: Int?, dirTxt: String?, dist: Int?, durS: String?, hasImpRem: Boolean, hasUncertainDelay: Boolean, isBase: Boolean, isChangeAssured: Boolean?, isChangeRequired: Boolean, isCncl: Boolean, isDep: Boolean, isDepGeo: Boolean, isFallbackOnRepPos: Boolean, isPartActv: Boolean, isPartCncl: Boolean, isPosRep: Boolean, isRchbl: Boolean, isRedir: Boolean, isRepLate: Boolean, isRepPosNotOnStopL: Boolean, jid: String?, lPosReport: String?, minChgDur: Int, mmr: Int, parJLinkType: ParallelJourneyLinkType?, proc: Int, procRT: Int, prodX: Int?, prvX: Int?, resLDrawStyleX: Int?, status: JourneyStatus?, stopCntR: Int?, stopCntS: Int?, subscr: HciJourneySubscriptionState?, sumLDrawStyleX: Int?, trainStartDate: String?, waitState: WaitState?) {
        // Each block tests one presence bit: a clear bit restores the same default the property
        // initializer uses, and a set bit takes the argument. Delegated properties are assigned
        // through their underscore backing field, so no delegate code runs here. Elements 0 to 31
        // use seen1, 32 to 63 use seen2 and 64 to 74 use seen3, and element 0 is bit 0x1 of seen1.
        if (seen1 and 0x1 == 0) {
            this._aTrnCmpSX = null
        } else {
            this._aTrnCmpSX = aTrnCmpSX
        }
        if (seen1 and 0x2 == 0) {
            this.ani = null
        } else {
            this.ani = ani
        }
        if (seen1 and 0x4 == 0) {
            this._cfgGrpIdL = emptyList()
        } else {
            // Non-null list properties take the argument with !!. deserialize sets a bit only
            // after decoding that element with the non-nullable list serializer, so the argument
            // is non-null whenever the bit is set. Any other caller must keep the same pairing, or
            // the !! throws a NullPointerException.
            this._cfgGrpIdL = cfgGrpIdL!!
        }
        if (seen1 and 0x8 == 0) {
            this.childJnyL = emptyList()
        } else {
            this.childJnyL = childJnyL!!
        }
        if (seen1 and 0x10 == 0) {
            this.combProdL = emptyList()
        } else {
            this.combProdL = combProdL!!
        }
        if (seen1 and 0x20 == 0) {
            this._dTrnCmpSX = null
        } else {
            this._dTrnCmpSX = dTrnCmpSX
        }
        if (seen1 and 0x40 == 0) {
            this.destSt = null
        } else {
            this.destSt = destSt
        }
        if (seen1 and 0x80 == 0) {
            this.dirL = emptyList()
        } else {
            this.dirL = dirL!!
        }
        if (seen1 and 0x100 == 0) {
            this.extUrlL = emptyList()
        } else {
            this.extUrlL = extUrlL!!
        }
        if (seen1 and 0x200 == 0) {
            this.freq = null
        } else {
            this.freq = freq
        }
        if (seen1 and 0x400 == 0) {
            this.freqRT = null
        } else {
            this.freqRT = freqRT
        }
        if (seen1 and 0x800 == 0) {
            this.himL = emptyList()
        } else {
            this.himL = himL!!
        }
        if (seen1 and 0x1000 == 0) {
            this.imgUrlL = emptyList()
        } else {
            this.imgUrlL = imgUrlL!!
        }
        if (seen1 and 0x2000 == 0) {
            this.lPassSt = null
        } else {
            this.lPassSt = lPassSt
        }
        if (seen1 and 0x4000 == 0) {
            this.lPassStRT = null
        } else {
            this.lPassStRT = lPassStRT
        }
        if (seen1 and 0x8000 == 0) {
            this.msgL = emptyList()
        } else {
            this.msgL = msgL!!
        }
        if (seen1 and 0x10000 == 0) {
            this.origSt = null
        } else {
            this.origSt = origSt
        }
        if (seen1 and 0x20000 == 0) {
            this.parJnySegL = emptyList()
        } else {
            this.parJnySegL = parJnySegL!!
        }
        if (seen1 and 0x40000 == 0) {
            this.polyG = null
        } else {
            this.polyG = polyG
        }
        if (seen1 and 0x80000 == 0) {
            this.pos = null
        } else {
            this.pos = pos
        }
        if (seen1 and 0x100000 == 0) {
            this.prodL = emptyList()
        } else {
            this.prodL = prodL!!
        }
        if (seen1 and 0x200000 == 0) {
            this.refJnyL = emptyList()
        } else {
            this.refJnyL = refJnyL!!
        }
        if (seen1 and 0x400000 == 0) {
            this.remL = emptyList()
        } else {
            this.remL = remL!!
        }
        if (seen1 and 0x800000 == 0) {
            this.sDaysL = emptyList()
        } else {
            this.sDaysL = sDaysL!!
        }
        if (seen1 and 0x1000000 == 0) {
            this._segL = emptyList()
        } else {
            this._segL = segL!!
        }
        if (seen1 and 0x2000000 == 0) {
            this.stbStop = null
        } else {
            this.stbStop = stbStop
        }
        if (seen1 and 0x4000000 == 0) {
            this.stopL = emptyList()
        } else {
            this.stopL = stopL!!
        }
        if (seen1 and 0x8000000 == 0) {
            this.tcocXL = emptyList()
        } else {
            this.tcocXL = tcocXL!!
        }
        if (seen1 and 0x10000000 == 0) {
            this.transit = null
        } else {
            this.transit = transit
        }
        if (seen1 and 0x20000000 == 0) {
            this.userL = emptyList()
        } else {
            this.userL = userL!!
        }
        if (seen1 and 0x40000000 == 0) {
            this._approxDelay = false
        } else {
            this._approxDelay = approxDelay
        }
        // Element 31 uses the Int sign bit. The literal 0x80000000 equals 2147483648, which is
        // above Int.MAX_VALUE, so Kotlin types it as Long. toInt() turns it into -2147483648,
        // whose only set bit is bit 31.
        if (seen1 and 0x80000000.toInt() == 0) {
            this._chRatingRT = 0
        } else {
            this._chRatingRT = chRatingRT
        }
        // From here the second mask takes over. Element n at or above 32 is bit n minus 32 of
        // seen2; for example, dist at 40 is bit 8, or 0x100.
        if (seen2 and 0x1 == 0) {
            this._chRatingSoll = 0
        } else {
            this._chRatingSoll = chRatingSoll
        }
        if (seen2 and 0x2 == 0) {
            this.chgDurR = 0
        } else {
            this.chgDurR = chgDurR
        }
        if (seen2 and 0x4 == 0) {
            this.ctxRecon = null
        } else {
            this.ctxRecon = ctxRecon
        }
        if (seen2 and 0x8 == 0) {
            this.date = null
        } else {
            this.date = date
        }
        if (seen2 and 0x10 == 0) {
            this.dirFlg = null
        } else {
            this.dirFlg = dirFlg
        }
        if (seen2 and 0x20 == 0) {
            this.dirGeo = 0
        } else {
            this.dirGeo = dirGeo
        }
        if (seen2 and 0x40 == 0) {
            this._dirLocX = null
        } else {
            this._dirLocX = dirLocX
        }
        if (seen2 and 0x80 == 0) {
            this.dirTxt = null
        } else {
            this.dirTxt = dirTxt
        }
        if (seen2 and 0x100 == 0) {
            this.dist = null
        } else {
            this.dist = dist
        }
        if (seen2 and 0x200 == 0) {
            this.durS = null
        } else {
            this.durS = durS
        }
        if (seen2 and 0x400 == 0) {
            this._hasImpRem = false
        } else {
            this._hasImpRem = hasImpRem
        }
        if (seen2 and 0x800 == 0) {
            this.hasUncertainDelay = false
        } else {
            this.hasUncertainDelay = hasUncertainDelay
        }
        if (seen2 and 0x1000 == 0) {
            this.isBase = false
        } else {
            this.isBase = isBase
        }
        if (seen2 and 0x2000 == 0) {
            this.isChangeAssured = null
        } else {
            this.isChangeAssured = isChangeAssured
        }
        if (seen2 and 0x4000 == 0) {
            // An absent isChangeRequired becomes true, not false, matching its initializer and the
            // != true check in writeSelf.
            this.isChangeRequired = true
        } else {
            this.isChangeRequired = isChangeRequired
        }
        if (seen2 and 0x8000 == 0) {
            this.isCncl = false
        } else {
            this.isCncl = isCncl
        }
        if (seen2 and 0x10000 == 0) {
            this._isDep = false
        } else {
            this._isDep = isDep
        }
        if (seen2 and 0x20000 == 0) {
            this._isDepGeo = false
        } else {
            this._isDepGeo = isDepGeo
        }
        if (seen2 and 0x40000 == 0) {
            this._isFallbackOnRepPos = false
        } else {
            this._isFallbackOnRepPos = isFallbackOnRepPos
        }
        if (seen2 and 0x80000 == 0) {
            this.isPartActv = false
        } else {
            this.isPartActv = isPartActv
        }
        if (seen2 and 0x100000 == 0) {
            this.isPartCncl = false
        } else {
            this.isPartCncl = isPartCncl
        }
        if (seen2 and 0x200000 == 0) {
            this._isPosRep = false
        } else {
            this._isPosRep = isPosRep
        }
        if (seen2 and 0x400000 == 0) {
            // isRchbl gets the same true default when seen2 bit 22 is clear.
            this.isRchbl = true
        } else {
            this.isRchbl = isRchbl
        }
        if (seen2 and 0x800000 == 0) {
            this.isRedir = false
        } else {
            this.isRedir = isRedir
        }
        if (seen2 and 0x1000000 == 0) {
            this._isRepLate = false
        } else {
            this._isRepLate = isRepLate
        }
        if (seen2 and 0x2000000 == 0) {
            this._isRepPosNotOnStopL = false
        } else {
            this._isRepPosNotOnStopL = isRepPosNotOnStopL
        }
        if (seen2 and 0x4000000 == 0) {
            this.jid = null
        } else {
            this.jid = jid
        }
        if (seen2 and 0x8000000 == 0) {
            this.lPosReport = null
        } else {
            this.lPosReport = lPosReport
        }
        if (seen2 and 0x10000000 == 0) {
            this._minChgDur = 0
        } else {
            this._minChgDur = minChgDur
        }
        if (seen2 and 0x20000000 == 0) {
            this.mmr = 0
        } else {
            this.mmr = mmr
        }
        if (seen2 and 0x40000000 == 0) {
            this.parJLinkType = null
        } else {
            this.parJLinkType = parJLinkType
        }
        // proc at element 63 takes the sign bit of seen2. It is written as 0x80000000.toInt() for
        // the same Long-literal reason as element 31.
        if (seen2 and 0x80000000.toInt() == 0) {
            this.proc = 0
        } else {
            this.proc = proc
        }
        // The third mask covers elements 64 to 74 in bits 0 to 10, so procRT at element 64 is bit
        // 0.
        if (seen3 and 0x1 == 0) {
            this.procRT = 0
        } else {
            this.procRT = procRT
        }
        if (seen3 and 0x2 == 0) {
            this.prodX = null
        } else {
            this.prodX = prodX
        }
        if (seen3 and 0x4 == 0) {
            this.prvX = null
        } else {
            this.prvX = prvX
        }
        if (seen3 and 0x8 == 0) {
            this.resLDrawStyleX = null
        } else {
            this.resLDrawStyleX = resLDrawStyleX
        }
        if (seen3 and 0x10 == 0) {
            this.status = null
        } else {
            this.status = status
        }
        if (seen3 and 0x20 == 0) {
            this.stopCntR = null
        } else {
            this.stopCntR = stopCntR
        }
        if (seen3 and 0x40 == 0) {
            this.stopCntS = null
        } else {
            this.stopCntS = stopCntS
        }
        if (seen3 and 0x80 == 0) {
            // Absent means HciJourneySubscriptionState.U, the same value writeSelf treats as default and omits.
            this.subscr = HciJourneySubscriptionState.U
        } else {
            // subscr is non-null, so a set bit requires a decoded value. deserialize fills that
            // argument with the non-nullable decodeSerializableElement, which provides one
            // whenever the read succeeds.
            this.subscr = subscr!!
        }
        if (seen3 and 0x100 == 0) {
            this.sumLDrawStyleX = null
        } else {
            this.sumLDrawStyleX = sumLDrawStyleX
        }
        if (seen3 and 0x200 == 0) {
            this.trainStartDate = null
        } else {
            this.trainStartDate = trainStartDate
        }
        if (seen3 and 0x400 == 0) {
            this.waitState = WaitState.UNDEF
        } else {
            // waitState, the final element, gets WaitState.UNDEF when bit 0x400 is clear.
            // Otherwise it needs a non-null argument, as subscr does.
            this.waitState = waitState!!
        }
    }

    // Holds the per-element serializer table and writeSelf, both @JvmStatic. typeSerializers is
    // built once when the companion initializes, so every serialize and deserialize call reuses
    // the same list and enum serializer instances. The table is indexed by element number and must
    // keep exactly 75 entries, with 74 as the last index.
    public companion object {
        /** Serializers of the list and enum elements, by element index; null where none is needed. */
        @JvmStatic
        @OptIn(ExperimentalSerializationApi::class)
        public val typeSerializers: Array<KSerializer<*>?> = arrayOf(
            null,
            null,
            ArrayListSerializer(IntSerializer),
            null,
            ArrayListSerializer(HCICombinedProduct.serializer()),
            null,
            null,
            ArrayListSerializer(DirectionEntry.serializer()),
            ArrayListSerializer(IntSerializer),
            null,
            null,
            ArrayListSerializer(JourneyHimMsg.JourneyHimMsgSerializer),
            ArrayListSerializer(IntSerializer),
            null,
            null,
            ArrayListSerializer(GeoMessage.serializer()),
            null,
            ArrayListSerializer(ParallelJourneySegment.serializer()),
            null,
            null,
            ArrayListSerializer(JourneyProduct.serializer()),
            ArrayListSerializer(HciReferencedJourney.serializer()),
            ArrayListSerializer(JourneyRemark.serializer()),
            ArrayListSerializer(Days.serializer()),
            ArrayListSerializer(GisRouteSegment.serializer()),
            null,
            ArrayListSerializer(JourneyStop.serializer()),
            ArrayListSerializer(IntSerializer),
            null,
            ArrayListSerializer(JourneyUser.serializer()),
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            ParallelJourneyLinkType.serializer(),
            null,
            null,
            null,
            null,
            null,
            JourneyStatus.serializer(),
            null,
            null,
            HciJourneySubscriptionState.serializer(),
            null,
            null,
            WaitState.serializer(),
        )

        /** Writes every field that differs from its default, or all of them when the output asks for defaults. */
        @OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
        @JvmStatic
        public fun writeSelf(self: Journey, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // Every block has the same shape: ask the encoder whether defaults at this index must
            // be written, otherwise compare with the default, and then emit under the index the
            // descriptor assigns. Element 0 reads _aTrnCmpSX rather than the delegated property.
            // It uses the nullable path so that null can still be written when defaults are
            // forced.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self._aTrnCmpSX != null) {
                output.encodeNullableSerializableElement(
                    descriptor = serialDesc,
                    index = 0,
                    serializer = HciTrainComposition.serializer(),
                    value = self._aTrnCmpSX,
                )
            }
            // JourneyPath is passed as the serializer value itself, as in deserialize and
            // childSerializers.
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.ani != null) {
                output.encodeNullableSerializableElement(
                    descriptor = serialDesc,
                    index = 1,
                    serializer = JourneyPath,
                    value = self.ani,
                )
            }
            // Comparing with emptyList<Int>() uses List equality, so any empty list counts as the
            // default. Elements go through the serializer from typeSerializers[2]. The unchecked
            // cast in typeSerializer needs that entry to be non-null and of List<Int> type,
            // because a null entry fails the cast to a non-null KSerializer.
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self._cfgGrpIdL != emptyList<Int>()) {
                output.encodeSerializableElement(
                    descriptor = serialDesc,
                    index = 2,
                    serializer = typeSerializer(2),
                    value = self._cfgGrpIdL,
                )
            }
            // childJnyL has no table entry, so a new ArrayListSerializer(JourneySerializer) is
            // created on each call. Each child journey is then written by this same function,
            // recursively.
            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.childJnyL != emptyList<Journey>()) {
                output.encodeSerializableElement(
                    descriptor = serialDesc,
                    index = 3,
                    serializer = ArrayListSerializer(JourneySerializer),
                    value = self.childJnyL,
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 4) || self.combProdL != emptyList<HCICombinedProduct>()) {
                output.encodeSerializableElement(
                    descriptor = serialDesc,
                    index = 4,
                    serializer = typeSerializer(4),
                    value = self.combProdL,
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 5) || self._dTrnCmpSX != null) {
                output.encodeNullableSerializableElement(
                    descriptor = serialDesc,
                    index = 5,
                    serializer = HciTrainComposition.serializer(),
                    value = self._dTrnCmpSX,
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 6) || self.destSt != null) {
                output.encodeNullableSerializableElement(
                    descriptor = serialDesc,
                    index = 6,
                    serializer = JourneyStop.serializer(),
                    value = self.destSt,
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 7) || self.dirL != emptyList<DirectionEntry>()) {
                output.encodeSerializableElement(
                    descriptor = serialDesc,
                    index = 7,
                    serializer = typeSerializer(7),
                    value = self.dirL,
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 8) || self.extUrlL != emptyList<Int>()) {
                output.encodeSerializableElement(
                    descriptor = serialDesc,
                    index = 8,
                    serializer = typeSerializer(8),
                    value = self.extUrlL,
                )
            }
            // freq and freqRT share JourneyFreq.Serializer on the nullable path, each under its
            // own index.
            if (output.shouldEncodeElementDefault(serialDesc, 9) || self.freq != null) {
                output.encodeNullableSerializableElement(
                    descriptor = serialDesc,
                    index = 9,
                    serializer = JourneyFreq.Serializer,
                    value = self.freq,
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 10) || self.freqRT != null) {
                output.encodeNullableSerializableElement(
                    descriptor = serialDesc,
                    index = 10,
                    serializer = JourneyFreq.Serializer,
                    value = self.freqRT,
                )
            }
            // Index 11 resolves to ArrayListSerializer(JourneyHimMsg.JourneyHimMsgSerializer),
            // which names the nested serializer directly instead of calling serializer() as the
            // other list entries do.
            if (output.shouldEncodeElementDefault(serialDesc, 11) || self.himL != emptyList<JourneyHimMsg>()) {
                output.encodeSerializableElement(
                    descriptor = serialDesc,
                    index = 11,
                    serializer = typeSerializer(11),
                    value = self.himL,
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 12) || self.imgUrlL != emptyList<Int>()) {
                output.encodeSerializableElement(
                    descriptor = serialDesc,
                    index = 12,
                    serializer = typeSerializer(12),
                    value = self.imgUrlL,
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 13) || self.lPassSt != null) {
                output.encodeNullableSerializableElement(
                    descriptor = serialDesc,
                    index = 13,
                    serializer = JourneyStop.serializer(),
                    value = self.lPassSt,
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 14) || self.lPassStRT != null) {
                output.encodeNullableSerializableElement(
                    descriptor = serialDesc,
                    index = 14,
                    serializer = JourneyStop.serializer(),
                    value = self.lPassStRT,
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 15) || self.msgL != emptyList<GeoMessage>()) {
                output.encodeSerializableElement(
                    descriptor = serialDesc,
                    index = 15,
                    serializer = typeSerializer(15),
                    value = self.msgL,
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 16) || self.origSt != null) {
                output.encodeNullableSerializableElement(
                    descriptor = serialDesc,
                    index = 16,
                    serializer = JourneyStop.serializer(),
                    value = self.origSt,
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 17) || self.parJnySegL != emptyList<ParallelJourneySegment>()) {
                output.encodeSerializableElement(
                    descriptor = serialDesc,
                    index = 17,
                    serializer = typeSerializer(17),
                    value = self.parJnySegL,
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 18) || self.polyG != null) {
                output.encodeNullableSerializableElement(
                    descriptor = serialDesc,
                    index = 18,
                    serializer = PolylineGroup.serializer(),
                    value = self.polyG,
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 19) || self.pos != null) {
                output.encodeNullableSerializableElement(
                    descriptor = serialDesc,
                    index = 19,
                    serializer = GeoPoint.Serializer,
                    value = self.pos,
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 20) || self.prodL != emptyList<JourneyProduct>()) {
                output.encodeSerializableElement(
                    descriptor = serialDesc,
                    index = 20,
                    serializer = typeSerializer(20),
                    value = self.prodL,
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 21) || self.refJnyL != emptyList<HciReferencedJourney>()) {
                output.encodeSerializableElement(
                    descriptor = serialDesc,
                    index = 21,
                    serializer = typeSerializer(21),
                    value = self.refJnyL,
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 22) || self.remL != emptyList<JourneyRemark>()) {
                output.encodeSerializableElement(
                    descriptor = serialDesc,
                    index = 22,
                    serializer = typeSerializer(22),
                    value = self.remL,
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 23) || self.sDaysL != emptyList<Days>()) {
                output.encodeSerializableElement(
                    descriptor = serialDesc,
                    index = 23,
                    serializer = typeSerializer(23),
                    value = self.sDaysL,
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 24) || self._segL != emptyList<GisRouteSegment>()) {
                output.encodeSerializableElement(
                    descriptor = serialDesc,
                    index = 24,
                    serializer = typeSerializer(24),
                    value = self._segL,
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 25) || self.stbStop != null) {
                output.encodeNullableSerializableElement(
                    descriptor = serialDesc,
                    index = 25,
                    serializer = JourneyStop.serializer(),
                    value = self.stbStop,
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 26) || self.stopL != emptyList<JourneyStop>()) {
                output.encodeSerializableElement(
                    descriptor = serialDesc,
                    index = 26,
                    serializer = typeSerializer(26),
                    value = self.stopL,
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 27) || self.tcocXL != emptyList<Int>()) {
                output.encodeSerializableElement(
                    descriptor = serialDesc,
                    index = 27,
                    serializer = typeSerializer(27),
                    value = self.tcocXL,
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 28) || self.transit != null) {
                output.encodeNullableSerializableElement(
                    descriptor = serialDesc,
                    index = 28,
                    serializer = JourneyTransitStatus.serializer(),
                    value = self.transit,
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 29) || self.userL != emptyList<JourneyUser>()) {
                output.encodeSerializableElement(
                    descriptor = serialDesc,
                    index = 29,
                    serializer = typeSerializer(29),
                    value = self.userL,
                )
            }
            // Non-null Booleans go through encodeBooleanElement. _approxDelay is written only when
            // true, unless defaults are forced.
            if (output.shouldEncodeElementDefault(serialDesc, 30) || self._approxDelay != false) {
                output.encodeBooleanElement(
                    descriptor = serialDesc,
                    index = 30,
                    value = self._approxDelay,
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 31) || self._chRatingRT != 0) {
                output.encodeIntElement(
                    descriptor = serialDesc,
                    index = 31,
                    value = self._chRatingRT,
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 32) || self._chRatingSoll != 0) {
                output.encodeIntElement(
                    descriptor = serialDesc,
                    index = 32,
                    value = self._chRatingSoll,
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 33) || self.chgDurR != 0) {
                output.encodeIntElement(
                    descriptor = serialDesc,
                    index = 33,
                    value = self.chgDurR,
                )
            }
            // Nullable Strings such as ctxRecon are written with StringSerializer on the nullable
            // path. An empty string is not null, so it is written.
            if (output.shouldEncodeElementDefault(serialDesc, 34) || self.ctxRecon != null) {
                output.encodeNullableSerializableElement(
                    descriptor = serialDesc,
                    index = 34,
                    serializer = StringSerializer,
                    value = self.ctxRecon,
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 35) || self.date != null) {
                output.encodeNullableSerializableElement(
                    descriptor = serialDesc,
                    index = 35,
                    serializer = StringSerializer,
                    value = self.date,
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 36) || self.dirFlg != null) {
                output.encodeNullableSerializableElement(
                    descriptor = serialDesc,
                    index = 36,
                    serializer = StringSerializer,
                    value = self.dirFlg,
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 37) || self.dirGeo != 0) {
                output.encodeIntElement(
                    descriptor = serialDesc,
                    index = 37,
                    value = self.dirGeo,
                )
            }
            // _dirLocX, the backing field of a delegated Int?, uses IntSerializer on the nullable
            // path. A value of 0 is written; only null is skipped.
            if (output.shouldEncodeElementDefault(serialDesc, 38) || self._dirLocX != null) {
                output.encodeNullableSerializableElement(
                    descriptor = serialDesc,
                    index = 38,
                    serializer = IntSerializer,
                    value = self._dirLocX,
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 39) || self.dirTxt != null) {
                output.encodeNullableSerializableElement(
                    descriptor = serialDesc,
                    index = 39,
                    serializer = StringSerializer,
                    value = self.dirTxt,
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 40) || self.dist != null) {
                output.encodeNullableSerializableElement(
                    descriptor = serialDesc,
                    index = 40,
                    serializer = IntSerializer,
                    value = self.dist,
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 41) || self.durS != null) {
                output.encodeNullableSerializableElement(
                    descriptor = serialDesc,
                    index = 41,
                    serializer = StringSerializer,
                    value = self.durS,
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 42) || self._hasImpRem != false) {
                output.encodeBooleanElement(
                    descriptor = serialDesc,
                    index = 42,
                    value = self._hasImpRem,
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 43) || self.hasUncertainDelay != false) {
                output.encodeBooleanElement(
                    descriptor = serialDesc,
                    index = 43,
                    value = self.hasUncertainDelay,
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 44) || self.isBase != false) {
                output.encodeBooleanElement(
                    descriptor = serialDesc,
                    index = 44,
                    value = self.isBase,
                )
            }
            // isChangeAssured is the only nullable Boolean, so it goes through BooleanSerializer
            // on the nullable path. Both true and false count as non-default here.
            if (output.shouldEncodeElementDefault(serialDesc, 45) || self.isChangeAssured != null) {
                output.encodeNullableSerializableElement(
                    descriptor = serialDesc,
                    index = 45,
                    serializer = BooleanSerializer,
                    value = self.isChangeAssured,
                )
            }
            // The default is true, so the test is != true: false is written and true is skipped.
            if (output.shouldEncodeElementDefault(serialDesc, 46) || self.isChangeRequired != true) {
                output.encodeBooleanElement(
                    descriptor = serialDesc,
                    index = 46,
                    value = self.isChangeRequired,
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 47) || self.isCncl != false) {
                output.encodeBooleanElement(
                    descriptor = serialDesc,
                    index = 47,
                    value = self.isCncl,
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 48) || self._isDep != false) {
                output.encodeBooleanElement(
                    descriptor = serialDesc,
                    index = 48,
                    value = self._isDep,
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 49) || self._isDepGeo != false) {
                output.encodeBooleanElement(
                    descriptor = serialDesc,
                    index = 49,
                    value = self._isDepGeo,
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 50) || self._isFallbackOnRepPos != false) {
                output.encodeBooleanElement(
                    descriptor = serialDesc,
                    index = 50,
                    value = self._isFallbackOnRepPos,
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 51) || self.isPartActv != false) {
                output.encodeBooleanElement(
                    descriptor = serialDesc,
                    index = 51,
                    value = self.isPartActv,
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 52) || self.isPartCncl != false) {
                output.encodeBooleanElement(
                    descriptor = serialDesc,
                    index = 52,
                    value = self.isPartCncl,
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 53) || self._isPosRep != false) {
                output.encodeBooleanElement(
                    descriptor = serialDesc,
                    index = 53,
                    value = self._isPosRep,
                )
            }
            // isRchbl uses the same inverted default test as isChangeRequired, element 46.
            if (output.shouldEncodeElementDefault(serialDesc, 54) || self.isRchbl != true) {
                output.encodeBooleanElement(
                    descriptor = serialDesc,
                    index = 54,
                    value = self.isRchbl,
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 55) || self.isRedir != false) {
                output.encodeBooleanElement(
                    descriptor = serialDesc,
                    index = 55,
                    value = self.isRedir,
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 56) || self._isRepLate != false) {
                output.encodeBooleanElement(
                    descriptor = serialDesc,
                    index = 56,
                    value = self._isRepLate,
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 57) || self._isRepPosNotOnStopL != false) {
                output.encodeBooleanElement(
                    descriptor = serialDesc,
                    index = 57,
                    value = self._isRepPosNotOnStopL,
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 58) || self.jid != null) {
                output.encodeNullableSerializableElement(
                    descriptor = serialDesc,
                    index = 58,
                    serializer = StringSerializer,
                    value = self.jid,
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 59) || self.lPosReport != null) {
                output.encodeNullableSerializableElement(
                    descriptor = serialDesc,
                    index = 59,
                    serializer = StringSerializer,
                    value = self.lPosReport,
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 60) || self._minChgDur != 0) {
                output.encodeIntElement(
                    descriptor = serialDesc,
                    index = 60,
                    value = self._minChgDur,
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 61) || self.mmr != 0) {
                output.encodeIntElement(
                    descriptor = serialDesc,
                    index = 61,
                    value = self.mmr,
                )
            }
            // A nullable enum written through typeSerializers[62], and skipped while null. status
            // at 68 is handled the same way.
            if (output.shouldEncodeElementDefault(serialDesc, 62) || self.parJLinkType != null) {
                output.encodeNullableSerializableElement(
                    descriptor = serialDesc,
                    index = 62,
                    serializer = typeSerializer(62),
                    value = self.parJLinkType,
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 63) || self.proc != 0) {
                output.encodeIntElement(
                    descriptor = serialDesc,
                    index = 63,
                    value = self.proc,
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 64) || self.procRT != 0) {
                output.encodeIntElement(
                    descriptor = serialDesc,
                    index = 64,
                    value = self.procRT,
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 65) || self.prodX != null) {
                output.encodeNullableSerializableElement(
                    descriptor = serialDesc,
                    index = 65,
                    serializer = IntSerializer,
                    value = self.prodX,
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 66) || self.prvX != null) {
                output.encodeNullableSerializableElement(
                    descriptor = serialDesc,
                    index = 66,
                    serializer = IntSerializer,
                    value = self.prvX,
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 67) || self.resLDrawStyleX != null) {
                output.encodeNullableSerializableElement(
                    descriptor = serialDesc,
                    index = 67,
                    serializer = IntSerializer,
                    value = self.resLDrawStyleX,
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 68) || self.status != null) {
                output.encodeNullableSerializableElement(
                    descriptor = serialDesc,
                    index = 68,
                    serializer = typeSerializer(68),
                    value = self.status,
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 69) || self.stopCntR != null) {
                output.encodeNullableSerializableElement(
                    descriptor = serialDesc,
                    index = 69,
                    serializer = IntSerializer,
                    value = self.stopCntR,
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 70) || self.stopCntS != null) {
                output.encodeNullableSerializableElement(
                    descriptor = serialDesc,
                    index = 70,
                    serializer = IntSerializer,
                    value = self.stopCntS,
                )
            }
            // subscr is compared with its default U. Because it is non-null, it is written with
            // encodeSerializableElement rather than the nullable variant.
            if (output.shouldEncodeElementDefault(serialDesc, 71) || self.subscr != HciJourneySubscriptionState.U) {
                output.encodeSerializableElement(
                    descriptor = serialDesc,
                    index = 71,
                    serializer = typeSerializer(71),
                    value = self.subscr,
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 72) || self.sumLDrawStyleX != null) {
                output.encodeNullableSerializableElement(
                    descriptor = serialDesc,
                    index = 72,
                    serializer = IntSerializer,
                    value = self.sumLDrawStyleX,
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 73) || self.trainStartDate != null) {
                output.encodeNullableSerializableElement(
                    descriptor = serialDesc,
                    index = 73,
                    serializer = StringSerializer,
                    value = self.trainStartDate,
                )
            }
            // The last element. When writeSelf returns, serialize closes the structure. Any new
            // property needs its own block here under the next free index, matching the
            // descriptor, the table and deserialize.
            if (output.shouldEncodeElementDefault(serialDesc, 74) || self.waitState != WaitState.UNDEF) {
                output.encodeSerializableElement(
                    descriptor = serialDesc,
                    index = 74,
                    serializer = typeSerializer(74),
                    value = self.waitState,
                )
            }
        }
    }

    // Implements GeneratedSerializer, which adds childSerializers to the KSerializer contract.
    // descriptor, childSerializers, deserialize and serialize all address elements by the same
    // indices, 0 to 74.
    @OptIn(InternalSerializationApi::class)
    public object JourneySerializer : GeneratedSerializer<Journey> {
        /**
         * Builds the 75-element descriptor under the serial name given here. elementsCount must
         * equal the number of addElement calls that follow. Passing this object as
         * generatedSerializer lets the descriptor obtain element descriptors through
         * childSerializers.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
            serialName = "de.talnolor.hci.model.HCIJourney",
            generatedSerializer = this,
            elementsCount = 75,
        ).apply {
            // The order of the addElement calls fixes each element's index: aTrnCmpSX is 0, ani is
            // 1, and so on up to waitState at 74. The names are the keys a format such as JSON
            // reads and writes. isOptional = true on every element means a missing key is not an
            // error for the decoder; the mask constructor supplies the default.
            addElement("aTrnCmpSX", isOptional = true)
            addElement("ani", isOptional = true)
            addElement("cfgGrpIdL", isOptional = true)
            addElement("childJnyL", isOptional = true)
            addElement("combProdL", isOptional = true)
            addElement("dTrnCmpSX", isOptional = true)
            addElement("destSt", isOptional = true)
            addElement("dirL", isOptional = true)
            addElement("extUrlL", isOptional = true)
            addElement("freq", isOptional = true)
            addElement("freqRT", isOptional = true)
            addElement("himL", isOptional = true)
            addElement("imgUrlL", isOptional = true)
            addElement("lPassSt", isOptional = true)
            addElement("lPassStRT", isOptional = true)
            addElement("msgL", isOptional = true)
            addElement("origSt", isOptional = true)
            addElement("parJnySegL", isOptional = true)
            addElement("polyG", isOptional = true)
            addElement("pos", isOptional = true)
            addElement("prodL", isOptional = true)
            addElement("refJnyL", isOptional = true)
            addElement("remL", isOptional = true)
            addElement("sDaysL", isOptional = true)
            addElement("segL", isOptional = true)
            addElement("stbStop", isOptional = true)
            addElement("stopL", isOptional = true)
            addElement("tcocXL", isOptional = true)
            addElement("transit", isOptional = true)
            addElement("userL", isOptional = true)
            // approxDelay is index 30, the first primitive element; everything before it is an
            // object, a list or a nullable value.
            addElement("approxDelay", isOptional = true)
            addElement("chRatingRT", isOptional = true)
            addElement("chRatingSoll", isOptional = true)
            addElement("chgDurR", isOptional = true)
            addElement("ctxRecon", isOptional = true)
            addElement("date", isOptional = true)
            addElement("dirFlg", isOptional = true)
            addElement("dirGeo", isOptional = true)
            addElement("dirLocX", isOptional = true)
            addElement("dirTxt", isOptional = true)
            addElement("dist", isOptional = true)
            addElement("durS", isOptional = true)
            addElement("hasImpRem", isOptional = true)
            addElement("hasUncertainDelay", isOptional = true)
            addElement("isBase", isOptional = true)
            addElement("isChangeAssured", isOptional = true)
            addElement("isChangeRequired", isOptional = true)
            addElement("isCncl", isOptional = true)
            addElement("isDep", isOptional = true)
            addElement("isDepGeo", isOptional = true)
            addElement("isFallbackOnRepPos", isOptional = true)
            addElement("isPartActv", isOptional = true)
            addElement("isPartCncl", isOptional = true)
            addElement("isPosRep", isOptional = true)
            addElement("isRchbl", isOptional = true)
            addElement("isRedir", isOptional = true)
            addElement("isRepLate", isOptional = true)
            addElement("isRepPosNotOnStopL", isOptional = true)
            addElement("jid", isOptional = true)
            addElement("lPosReport", isOptional = true)
            addElement("minChgDur", isOptional = true)
            addElement("mmr", isOptional = true)
            addElement("parJLinkType", isOptional = true)
            addElement("proc", isOptional = true)
            addElement("procRT", isOptional = true)
            addElement("prodX", isOptional = true)
            addElement("prvX", isOptional = true)
            addElement("resLDrawStyleX", isOptional = true)
            addElement("status", isOptional = true)
            addElement("stopCntR", isOptional = true)
            addElement("stopCntS", isOptional = true)
            addElement("subscr", isOptional = true)
            addElement("sumLDrawStyleX", isOptional = true)
            addElement("trainStartDate", isOptional = true)
            // waitState closes the list as index 74, which matches elementsCount = 75.
            addElement("waitState", isOptional = true)
        }

        /**
         * Returns one serializer per element in descriptor order. Non-null properties get a plain
         * serializer and nullable ones get the .nullable wrapper, matching the encode and decode
         * calls the other methods use. Each !! on a table lookup throws if an entry expected to
         * hold a list or enum serializer is null. Element 3 is built inline because its entry is
         * null.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            HciTrainComposition.serializer().nullable,
            JourneyPath.nullable,
            typeSerializers[2]!!,
            ArrayListSerializer(JourneySerializer),
            typeSerializers[4]!!,
            HciTrainComposition.serializer().nullable,
            JourneyStop.serializer().nullable,
            typeSerializers[7]!!,
            typeSerializers[8]!!,
            JourneyFreq.Serializer.nullable,
            JourneyFreq.Serializer.nullable,
            typeSerializers[11]!!,
            typeSerializers[12]!!,
            JourneyStop.serializer().nullable,
            JourneyStop.serializer().nullable,
            typeSerializers[15]!!,
            JourneyStop.serializer().nullable,
            typeSerializers[17]!!,
            PolylineGroup.serializer().nullable,
            GeoPoint.Serializer.nullable,
            typeSerializers[20]!!,
            typeSerializers[21]!!,
            typeSerializers[22]!!,
            typeSerializers[23]!!,
            typeSerializers[24]!!,
            JourneyStop.serializer().nullable,
            typeSerializers[26]!!,
            typeSerializers[27]!!,
            JourneyTransitStatus.serializer().nullable,
            typeSerializers[29]!!,
            BooleanSerializer,
            IntSerializer,
            IntSerializer,
            IntSerializer,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            IntSerializer,
            IntSerializer.nullable,
            StringSerializer.nullable,
            IntSerializer.nullable,
            StringSerializer.nullable,
            BooleanSerializer,
            BooleanSerializer,
            BooleanSerializer,
            BooleanSerializer.nullable,
            BooleanSerializer,
            BooleanSerializer,
            BooleanSerializer,
            BooleanSerializer,
            BooleanSerializer,
            BooleanSerializer,
            BooleanSerializer,
            BooleanSerializer,
            BooleanSerializer,
            BooleanSerializer,
            BooleanSerializer,
            BooleanSerializer,
            StringSerializer.nullable,
            StringSerializer.nullable,
            IntSerializer,
            IntSerializer,
            typeSerializer<ParallelJourneyLinkType>(62).nullable,
            IntSerializer,
            IntSerializer,
            IntSerializer.nullable,
            IntSerializer.nullable,
            IntSerializer.nullable,
            typeSerializer<JourneyStatus>(68).nullable,
            IntSerializer.nullable,
            IntSerializer.nullable,
            typeSerializers[71]!!,
            IntSerializer.nullable,
            StringSerializer.nullable,
            typeSerializers[74]!!,
        )

        /**
         * Decodes into local slots and records which elements arrived in mask0, mask1 and mask2.
         * The Journey is constructed only afterwards, so no instance exists until the whole
         * structure has been read.
         */
        @OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
        override fun deserialize(decoder: Decoder): Journey {
            val descriptor: SerialDescriptor = this.descriptor
            // beginStructure is paired with endStructure after the decoding. Every element read
            // below goes through the returned composite decoder.
            val composite: CompositeDecoder = decoder.beginStructure(descriptor)
            var index: Int
            // slotN holds element N minus 3, matching the constructor parameter positions after
            // the three masks. For example, slot3 is element 0 and slot48 is element 45,
            // isChangeAssured. Object and list slots start as null, meaning not yet read.
            var slot3: HciTrainComposition? = null
            var slot4: JourneyPath? = null
            var slot5: List<Int>? = null
            var slot6: List<Journey>? = null
            var slot7: List<HCICombinedProduct>? = null
            var slot8: HciTrainComposition? = null
            var slot9: JourneyStop? = null
            var slot10: List<DirectionEntry>? = null
            var slot11: List<Int>? = null
            var slot12: JourneyFreq? = null
            var slot13: JourneyFreq? = null
            var slot14: List<JourneyHimMsg>? = null
            var slot15: List<Int>? = null
            var slot16: JourneyStop? = null
            var slot17: JourneyStop? = null
            var slot18: List<GeoMessage>? = null
            var slot19: JourneyStop? = null
            var slot20: List<ParallelJourneySegment>? = null
            var slot21: PolylineGroup? = null
            var slot22: GeoPoint? = null
            var slot23: List<JourneyProduct>? = null
            var slot24: List<HciReferencedJourney>? = null
            var slot25: List<JourneyRemark>? = null
            var slot26: List<Days>? = null
            var slot27: List<GisRouteSegment>? = null
            var slot28: JourneyStop? = null
            var slot29: List<JourneyStop>? = null
            var slot30: List<Int>? = null
            var slot31: JourneyTransitStatus? = null
            var slot32: List<JourneyUser>? = null
            // Primitive slots start at false or 0, even where the property default differs, as
            // with slot49 for isChangeRequired. If the element never arrives, its bit stays clear
            // and the constructor ignores the slot, so these start values never reach the result.
            var slot33: Boolean = false
            var slot34: Int = 0
            var slot35: Int = 0
            var slot36: Int = 0
            var slot37: String? = null
            var slot38: String? = null
            var slot39: String? = null
            var slot40: Int = 0
            var slot41: Int? = null
            var slot42: String? = null
            var slot43: Int? = null
            var slot44: String? = null
            var slot45: Boolean = false
            var slot46: Boolean = false
            var slot47: Boolean = false
            var slot48: Boolean? = null
            var slot49: Boolean = false
            var slot50: Boolean = false
            var slot51: Boolean = false
            var slot52: Boolean = false
            var slot53: Boolean = false
            var slot54: Boolean = false
            var slot55: Boolean = false
            var slot56: Boolean = false
            var slot57: Boolean = false
            var slot58: Boolean = false
            var slot59: Boolean = false
            var slot60: Boolean = false
            var slot61: String? = null
            var slot62: String? = null
            var slot63: Int = 0
            var slot64: Int = 0
            var slot65: ParallelJourneyLinkType? = null
            var slot66: Int = 0
            var slot67: Int = 0
            var slot68: Int? = null
            var slot69: Int? = null
            var slot70: Int? = null
            var slot71: JourneyStatus? = null
            var slot72: Int? = null
            var slot73: Int? = null
            var slot74: HciJourneySubscriptionState? = null
            var slot75: Int? = null
            var slot76: String? = null
            var slot77: WaitState? = null
            index = 0
            // Presence masks: element n sets bit n of mask0 when n is below 32, bit n minus 32 of
            // mask1 for 32 to 63, and bit n minus 64 of mask2 for 64 to 74.
            var mask0 = 0
            var mask1 = 0
            var mask2 = 0
            // When decodeSequentially returns true, the decoder guarantees every element in index
            // order. Each element is then read exactly once, without an index lookup, and
            // previousValue is null.
            if (composite.decodeSequentially()) {
                slot3 = composite.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 0,
                    deserializer = HciTrainComposition.serializer(),
                    previousValue = null,
                )
                slot4 = composite.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 1,
                    deserializer = JourneyPath,
                    previousValue = null,
                )
                // List elements use the typed serializer from the table; typeSerializer casts the
                // entry to the slot's list type.
                slot5 = composite.decodeSerializableElement(
                    descriptor = descriptor,
                    index = 2,
                    deserializer = typeSerializer(2),
                    previousValue = null,
                )
                // Recursion point: child journeys decode through this same deserialize, by way of
                // the list serializer created here.
                slot6 = composite.decodeSerializableElement(
                    descriptor = descriptor,
                    index = 3,
                    deserializer = ArrayListSerializer(JourneySerializer),
                    previousValue = null,
                )
                slot7 = composite.decodeSerializableElement(
                    descriptor = descriptor,
                    index = 4,
                    deserializer = typeSerializer(4),
                    previousValue = null,
                )
                slot8 = composite.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 5,
                    deserializer = HciTrainComposition.serializer(),
                    previousValue = null,
                )
                slot9 = composite.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 6,
                    deserializer = JourneyStop.serializer(),
                    previousValue = null,
                )
                slot10 = composite.decodeSerializableElement(
                    descriptor = descriptor,
                    index = 7,
                    deserializer = typeSerializer(7),
                    previousValue = null,
                )
                slot11 = composite.decodeSerializableElement(
                    descriptor = descriptor,
                    index = 8,
                    deserializer = typeSerializer(8),
                    previousValue = null,
                )
                slot12 = composite.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 9,
                    deserializer = JourneyFreq.Serializer,
                    previousValue = null,
                )
                slot13 = composite.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 10,
                    deserializer = JourneyFreq.Serializer,
                    previousValue = null,
                )
                slot14 = composite.decodeSerializableElement(
                    descriptor = descriptor,
                    index = 11,
                    deserializer = typeSerializer(11),
                    previousValue = null,
                )
                slot15 = composite.decodeSerializableElement(
                    descriptor = descriptor,
                    index = 12,
                    deserializer = typeSerializer(12),
                    previousValue = null,
                )
                slot16 = composite.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 13,
                    deserializer = JourneyStop.serializer(),
                    previousValue = null,
                )
                slot17 = composite.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 14,
                    deserializer = JourneyStop.serializer(),
                    previousValue = null,
                )
                slot18 = composite.decodeSerializableElement(
                    descriptor = descriptor,
                    index = 15,
                    deserializer = typeSerializer(15),
                    previousValue = null,
                )
                slot19 = composite.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 16,
                    deserializer = JourneyStop.serializer(),
                    previousValue = null,
                )
                slot20 = composite.decodeSerializableElement(
                    descriptor = descriptor,
                    index = 17,
                    deserializer = typeSerializer(17),
                    previousValue = null,
                )
                slot21 = composite.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 18,
                    deserializer = PolylineGroup.serializer(),
                    previousValue = null,
                )
                slot22 = composite.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 19,
                    deserializer = GeoPoint.Serializer,
                    previousValue = null,
                )
                slot23 = composite.decodeSerializableElement(
                    descriptor = descriptor,
                    index = 20,
                    deserializer = typeSerializer(20),
                    previousValue = null,
                )
                slot24 = composite.decodeSerializableElement(
                    descriptor = descriptor,
                    index = 21,
                    deserializer = typeSerializer(21),
                    previousValue = null,
                )
                slot25 = composite.decodeSerializableElement(
                    descriptor = descriptor,
                    index = 22,
                    deserializer = typeSerializer(22),
                    previousValue = null,
                )
                slot26 = composite.decodeSerializableElement(
                    descriptor = descriptor,
                    index = 23,
                    deserializer = typeSerializer(23),
                    previousValue = null,
                )
                slot27 = composite.decodeSerializableElement(
                    descriptor = descriptor,
                    index = 24,
                    deserializer = typeSerializer(24),
                    previousValue = null,
                )
                slot28 = composite.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 25,
                    deserializer = JourneyStop.serializer(),
                    previousValue = null,
                )
                slot29 = composite.decodeSerializableElement(
                    descriptor = descriptor,
                    index = 26,
                    deserializer = typeSerializer(26),
                    previousValue = null,
                )
                slot30 = composite.decodeSerializableElement(
                    descriptor = descriptor,
                    index = 27,
                    deserializer = typeSerializer(27),
                    previousValue = null,
                )
                slot31 = composite.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 28,
                    deserializer = JourneyTransitStatus.serializer(),
                    previousValue = null,
                )
                slot32 = composite.decodeSerializableElement(
                    descriptor = descriptor,
                    index = 29,
                    deserializer = typeSerializer(29),
                    previousValue = null,
                )
                // Primitive elements use decodeBooleanElement and decodeIntElement directly, with
                // no serializer object.
                slot33 = composite.decodeBooleanElement(descriptor, 30)
                slot34 = composite.decodeIntElement(descriptor, 31)
                slot35 = composite.decodeIntElement(descriptor, 32)
                slot36 = composite.decodeIntElement(descriptor, 33)
                slot37 = composite.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 34,
                    deserializer = StringSerializer,
                    previousValue = null,
                )
                slot38 = composite.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 35,
                    deserializer = StringSerializer,
                    previousValue = null,
                )
                slot39 = composite.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 36,
                    deserializer = StringSerializer,
                    previousValue = null,
                )
                slot40 = composite.decodeIntElement(descriptor, 37)
                slot41 = composite.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 38,
                    deserializer = IntSerializer,
                    previousValue = null,
                )
                slot42 = composite.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 39,
                    deserializer = StringSerializer,
                    previousValue = null,
                )
                slot43 = composite.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 40,
                    deserializer = IntSerializer,
                    previousValue = null,
                )
                slot44 = composite.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 41,
                    deserializer = StringSerializer,
                    previousValue = null,
                )
                slot45 = composite.decodeBooleanElement(descriptor, 42)
                slot46 = composite.decodeBooleanElement(descriptor, 43)
                slot47 = composite.decodeBooleanElement(descriptor, 44)
                slot48 = composite.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 45,
                    deserializer = BooleanSerializer,
                    previousValue = null,
                )
                slot49 = composite.decodeBooleanElement(descriptor, 46)
                slot50 = composite.decodeBooleanElement(descriptor, 47)
                slot51 = composite.decodeBooleanElement(descriptor, 48)
                slot52 = composite.decodeBooleanElement(descriptor, 49)
                slot53 = composite.decodeBooleanElement(descriptor, 50)
                slot54 = composite.decodeBooleanElement(descriptor, 51)
                slot55 = composite.decodeBooleanElement(descriptor, 52)
                slot56 = composite.decodeBooleanElement(descriptor, 53)
                slot57 = composite.decodeBooleanElement(descriptor, 54)
                slot58 = composite.decodeBooleanElement(descriptor, 55)
                slot59 = composite.decodeBooleanElement(descriptor, 56)
                slot60 = composite.decodeBooleanElement(descriptor, 57)
                slot61 = composite.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 58,
                    deserializer = StringSerializer,
                    previousValue = null,
                )
                slot62 = composite.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 59,
                    deserializer = StringSerializer,
                    previousValue = null,
                )
                slot63 = composite.decodeIntElement(descriptor, 60)
                slot64 = composite.decodeIntElement(descriptor, 61)
                slot65 = composite.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 62,
                    deserializer = typeSerializer(62),
                    previousValue = null,
                )
                slot66 = composite.decodeIntElement(descriptor, 63)
                slot67 = composite.decodeIntElement(descriptor, 64)
                slot68 = composite.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 65,
                    deserializer = IntSerializer,
                    previousValue = null,
                )
                slot69 = composite.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 66,
                    deserializer = IntSerializer,
                    previousValue = null,
                )
                slot70 = composite.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 67,
                    deserializer = IntSerializer,
                    previousValue = null,
                )
                slot71 = composite.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 68,
                    deserializer = typeSerializer(68),
                    previousValue = null,
                )
                slot72 = composite.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 69,
                    deserializer = IntSerializer,
                    previousValue = null,
                )
                slot73 = composite.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 70,
                    deserializer = IntSerializer,
                    previousValue = null,
                )
                // subscr uses the non-nullable decode, so a successful read always yields a value
                // that the constructor's !! accepts.
                slot74 = composite.decodeSerializableElement(
                    descriptor = descriptor,
                    index = 71,
                    deserializer = typeSerializer(71),
                    previousValue = null,
                )
                slot75 = composite.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 72,
                    deserializer = IntSerializer,
                    previousValue = null,
                )
                slot76 = composite.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 73,
                    deserializer = StringSerializer,
                    previousValue = null,
                )
                slot77 = composite.decodeSerializableElement(
                    descriptor = descriptor,
                    index = 74,
                    deserializer = typeSerializer(74),
                    previousValue = null,
                )
                // After a sequential read every element is present, so all 32 bits of mask0 and
                // mask1 are set, which is -1 for an Int. No default substitution happens.
                mask0 = -1
                mask1 = -1
                // 2047 is 2 to the 11th minus 1, eleven set bits, one for each of elements 64 to
                // 74.
                mask2 = 2047
            } else {
                while (true) {
                    // Returns the index of the next element present in the input, in whatever
                    // order the format delivers them.
                    index = composite.decodeElementIndex(descriptor)
                    // The value -1 is CompositeDecoder.DECODE_DONE and ends the loop. Every other
                    // branch decodes one element into its slot and ORs in its bit. A repeated key
                    // decodes again and overwrites the slot, and the earlier value is passed as
                    // previousValue.
                    when (index) {
                        -1 -> break
                        0 -> {
                            slot3 = composite.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 0,
                                deserializer = HciTrainComposition.serializer(),
                                previousValue = slot3,
                            )
                            mask0 = mask0 or 1
                        }
                        1 -> {
                            slot4 = composite.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 1,
                                deserializer = JourneyPath,
                                previousValue = slot4,
                            )
                            mask0 = mask0 or 2
                        }
                        2 -> {
                            slot5 = composite.decodeSerializableElement(
                                descriptor = descriptor,
                                index = 2,
                                deserializer = typeSerializer(2),
                                previousValue = slot5,
                            )
                            mask0 = mask0 or 4
                        }
                        3 -> {
                            slot6 = composite.decodeSerializableElement(
                                descriptor = descriptor,
                                index = 3,
                                deserializer = ArrayListSerializer(JourneySerializer),
                                previousValue = slot6,
                            )
                            mask0 = mask0 or 8
                        }
                        4 -> {
                            // Lists arriving out of order still land in the right slot, since the
                            // slot and the bit both follow the index, not the position in the
                            // input.
                            slot7 = composite.decodeSerializableElement(
                                descriptor = descriptor,
                                index = 4,
                                deserializer = typeSerializer(4),
                                previousValue = slot7,
                            )
                            mask0 = mask0 or 16
                        }
                        5 -> {
                            slot8 = composite.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 5,
                                deserializer = HciTrainComposition.serializer(),
                                previousValue = slot8,
                            )
                            mask0 = mask0 or 32
                        }
                        6 -> {
                            slot9 = composite.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 6,
                                deserializer = JourneyStop.serializer(),
                                previousValue = slot9,
                            )
                            mask0 = mask0 or 64
                        }
                        7 -> {
                            slot10 = composite.decodeSerializableElement(
                                descriptor = descriptor,
                                index = 7,
                                deserializer = typeSerializer(7),
                                previousValue = slot10,
                            )
                            mask0 = mask0 or 128
                        }
                        8 -> {
                            slot11 = composite.decodeSerializableElement(
                                descriptor = descriptor,
                                index = 8,
                                deserializer = typeSerializer(8),
                                previousValue = slot11,
                            )
                            mask0 = mask0 or 256
                        }
                        9 -> {
                            slot12 = composite.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 9,
                                deserializer = JourneyFreq.Serializer,
                                previousValue = slot12,
                            )
                            mask0 = mask0 or 512
                        }
                        10 -> {
                            slot13 = composite.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 10,
                                deserializer = JourneyFreq.Serializer,
                                previousValue = slot13,
                            )
                            mask0 = mask0 or 1024
                        }
                        11 -> {
                            slot14 = composite.decodeSerializableElement(
                                descriptor = descriptor,
                                index = 11,
                                deserializer = typeSerializer(11),
                                previousValue = slot14,
                            )
                            mask0 = mask0 or 2048
                        }
                        12 -> {
                            slot15 = composite.decodeSerializableElement(
                                descriptor = descriptor,
                                index = 12,
                                deserializer = typeSerializer(12),
                                previousValue = slot15,
                            )
                            mask0 = mask0 or 4096
                        }
                        13 -> {
                            slot16 = composite.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 13,
                                deserializer = JourneyStop.serializer(),
                                previousValue = slot16,
                            )
                            mask0 = mask0 or 8192
                        }
                        14 -> {
                            slot17 = composite.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 14,
                                deserializer = JourneyStop.serializer(),
                                previousValue = slot17,
                            )
                            mask0 = mask0 or 16384
                        }
                        15 -> {
                            slot18 = composite.decodeSerializableElement(
                                descriptor = descriptor,
                                index = 15,
                                deserializer = typeSerializer(15),
                                previousValue = slot18,
                            )
                            mask0 = mask0 or 32768
                        }
                        16 -> {
                            slot19 = composite.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 16,
                                deserializer = JourneyStop.serializer(),
                                previousValue = slot19,
                            )
                            mask0 = mask0 or 65536
                        }
                        17 -> {
                            slot20 = composite.decodeSerializableElement(
                                descriptor = descriptor,
                                index = 17,
                                deserializer = typeSerializer(17),
                                previousValue = slot20,
                            )
                            mask0 = mask0 or 131072
                        }
                        18 -> {
                            slot21 = composite.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 18,
                                deserializer = PolylineGroup.serializer(),
                                previousValue = slot21,
                            )
                            mask0 = mask0 or 262144
                        }
                        19 -> {
                            slot22 = composite.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 19,
                                deserializer = GeoPoint.Serializer,
                                previousValue = slot22,
                            )
                            mask0 = mask0 or 524288
                        }
                        20 -> {
                            slot23 = composite.decodeSerializableElement(
                                descriptor = descriptor,
                                index = 20,
                                deserializer = typeSerializer(20),
                                previousValue = slot23,
                            )
                            mask0 = mask0 or 1048576
                        }
                        21 -> {
                            slot24 = composite.decodeSerializableElement(
                                descriptor = descriptor,
                                index = 21,
                                deserializer = typeSerializer(21),
                                previousValue = slot24,
                            )
                            mask0 = mask0 or 2097152
                        }
                        22 -> {
                            slot25 = composite.decodeSerializableElement(
                                descriptor = descriptor,
                                index = 22,
                                deserializer = typeSerializer(22),
                                previousValue = slot25,
                            )
                            mask0 = mask0 or 4194304
                        }
                        23 -> {
                            slot26 = composite.decodeSerializableElement(
                                descriptor = descriptor,
                                index = 23,
                                deserializer = typeSerializer(23),
                                previousValue = slot26,
                            )
                            mask0 = mask0 or 8388608
                        }
                        24 -> {
                            slot27 = composite.decodeSerializableElement(
                                descriptor = descriptor,
                                index = 24,
                                deserializer = typeSerializer(24),
                                previousValue = slot27,
                            )
                            mask0 = mask0 or 16777216
                        }
                        25 -> {
                            slot28 = composite.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 25,
                                deserializer = JourneyStop.serializer(),
                                previousValue = slot28,
                            )
                            mask0 = mask0 or 33554432
                        }
                        26 -> {
                            slot29 = composite.decodeSerializableElement(
                                descriptor = descriptor,
                                index = 26,
                                deserializer = typeSerializer(26),
                                previousValue = slot29,
                            )
                            mask0 = mask0 or 67108864
                        }
                        27 -> {
                            slot30 = composite.decodeSerializableElement(
                                descriptor = descriptor,
                                index = 27,
                                deserializer = typeSerializer(27),
                                previousValue = slot30,
                            )
                            mask0 = mask0 or 134217728
                        }
                        28 -> {
                            slot31 = composite.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 28,
                                deserializer = JourneyTransitStatus.serializer(),
                                previousValue = slot31,
                            )
                            mask0 = mask0 or 268435456
                        }
                        29 -> {
                            slot32 = composite.decodeSerializableElement(
                                descriptor = descriptor,
                                index = 29,
                                deserializer = typeSerializer(29),
                                previousValue = slot32,
                            )
                            mask0 = mask0 or 536870912
                        }
                        30 -> {
                            slot33 = composite.decodeBooleanElement(descriptor, 30)
                            mask0 = mask0 or 1073741824
                        }
                        31 -> {
                            slot34 = composite.decodeIntElement(descriptor, 31)
                            // Bit 31 of mask0: 2147483648 is a Long literal, and toInt() gives
                            // Int.MIN_VALUE, which has only that bit set.
                            mask0 = mask0 or 2147483648.toInt()
                        }
                        32 -> {
                            slot35 = composite.decodeIntElement(descriptor, 32)
                            // Element 32 starts mask1 at bit 0.
                            mask1 = mask1 or 1
                        }
                        33 -> {
                            slot36 = composite.decodeIntElement(descriptor, 33)
                            mask1 = mask1 or 2
                        }
                        34 -> {
                            slot37 = composite.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 34,
                                deserializer = StringSerializer,
                                previousValue = slot37,
                            )
                            mask1 = mask1 or 4
                        }
                        35 -> {
                            slot38 = composite.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 35,
                                deserializer = StringSerializer,
                                previousValue = slot38,
                            )
                            mask1 = mask1 or 8
                        }
                        36 -> {
                            slot39 = composite.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 36,
                                deserializer = StringSerializer,
                                previousValue = slot39,
                            )
                            mask1 = mask1 or 16
                        }
                        37 -> {
                            slot40 = composite.decodeIntElement(descriptor, 37)
                            mask1 = mask1 or 32
                        }
                        38 -> {
                            slot41 = composite.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 38,
                                deserializer = IntSerializer,
                                previousValue = slot41,
                            )
                            mask1 = mask1 or 64
                        }
                        39 -> {
                            slot42 = composite.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 39,
                                deserializer = StringSerializer,
                                previousValue = slot42,
                            )
                            mask1 = mask1 or 128
                        }
                        40 -> {
                            slot43 = composite.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 40,
                                deserializer = IntSerializer,
                                previousValue = slot43,
                            )
                            mask1 = mask1 or 256
                        }
                        41 -> {
                            slot44 = composite.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 41,
                                deserializer = StringSerializer,
                                previousValue = slot44,
                            )
                            mask1 = mask1 or 512
                        }
                        42 -> {
                            slot45 = composite.decodeBooleanElement(descriptor, 42)
                            mask1 = mask1 or 1024
                        }
                        43 -> {
                            slot46 = composite.decodeBooleanElement(descriptor, 43)
                            mask1 = mask1 or 2048
                        }
                        44 -> {
                            slot47 = composite.decodeBooleanElement(descriptor, 44)
                            mask1 = mask1 or 4096
                        }
                        45 -> {
                            // 45 minus 32 is 13, and 1 shl 13 is 8192 in mask1; the constructor
                            // tests the same bit as 0x2000.
                            slot48 = composite.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 45,
                                deserializer = BooleanSerializer,
                                previousValue = slot48,
                            )
                            mask1 = mask1 or 8192
                        }
                        46 -> {
                            slot49 = composite.decodeBooleanElement(descriptor, 46)
                            mask1 = mask1 or 16384
                        }
                        47 -> {
                            slot50 = composite.decodeBooleanElement(descriptor, 47)
                            mask1 = mask1 or 32768
                        }
                        48 -> {
                            slot51 = composite.decodeBooleanElement(descriptor, 48)
                            mask1 = mask1 or 65536
                        }
                        49 -> {
                            slot52 = composite.decodeBooleanElement(descriptor, 49)
                            mask1 = mask1 or 131072
                        }
                        50 -> {
                            slot53 = composite.decodeBooleanElement(descriptor, 50)
                            mask1 = mask1 or 262144
                        }
                        51 -> {
                            slot54 = composite.decodeBooleanElement(descriptor, 51)
                            mask1 = mask1 or 524288
                        }
                        52 -> {
                            slot55 = composite.decodeBooleanElement(descriptor, 52)
                            mask1 = mask1 or 1048576
                        }
                        53 -> {
                            slot56 = composite.decodeBooleanElement(descriptor, 53)
                            mask1 = mask1 or 2097152
                        }
                        54 -> {
                            slot57 = composite.decodeBooleanElement(descriptor, 54)
                            mask1 = mask1 or 4194304
                        }
                        55 -> {
                            slot58 = composite.decodeBooleanElement(descriptor, 55)
                            mask1 = mask1 or 8388608
                        }
                        56 -> {
                            slot59 = composite.decodeBooleanElement(descriptor, 56)
                            mask1 = mask1 or 16777216
                        }
                        57 -> {
                            slot60 = composite.decodeBooleanElement(descriptor, 57)
                            mask1 = mask1 or 33554432
                        }
                        58 -> {
                            // Worked case: input holding only jid and isRchbl = false passes
                            // through this branch and the element 54 branch. mask1 ends as
                            // 67108864 + 4194304 = 71303168, while mask0 and mask2 stay 0. The
                            // constructor then sets those two fields and gives the other 73 their
                            // defaults.
                            slot61 = composite.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 58,
                                deserializer = StringSerializer,
                                previousValue = slot61,
                            )
                            mask1 = mask1 or 67108864
                        }
                        59 -> {
                            slot62 = composite.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 59,
                                deserializer = StringSerializer,
                                previousValue = slot62,
                            )
                            mask1 = mask1 or 134217728
                        }
                        60 -> {
                            slot63 = composite.decodeIntElement(descriptor, 60)
                            mask1 = mask1 or 268435456
                        }
                        61 -> {
                            slot64 = composite.decodeIntElement(descriptor, 61)
                            mask1 = mask1 or 536870912
                        }
                        62 -> {
                            slot65 = composite.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 62,
                                deserializer = typeSerializer(62),
                                previousValue = slot65,
                            )
                            mask1 = mask1 or 1073741824
                        }
                        63 -> {
                            slot66 = composite.decodeIntElement(descriptor, 63)
                            // Element 63 takes the sign bit of mask1, in the same toInt() form as
                            // element 31.
                            mask1 = mask1 or 2147483648.toInt()
                        }
                        64 -> {
                            slot67 = composite.decodeIntElement(descriptor, 64)
                            // Element 64 starts mask2 at bit 0.
                            mask2 = mask2 or 1
                        }
                        65 -> {
                            slot68 = composite.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 65,
                                deserializer = IntSerializer,
                                previousValue = slot68,
                            )
                            mask2 = mask2 or 2
                        }
                        66 -> {
                            slot69 = composite.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 66,
                                deserializer = IntSerializer,
                                previousValue = slot69,
                            )
                            mask2 = mask2 or 4
                        }
                        67 -> {
                            slot70 = composite.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 67,
                                deserializer = IntSerializer,
                                previousValue = slot70,
                            )
                            mask2 = mask2 or 8
                        }
                        68 -> {
                            slot71 = composite.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 68,
                                deserializer = typeSerializer(68),
                                previousValue = slot71,
                            )
                            mask2 = mask2 or 16
                        }
                        69 -> {
                            slot72 = composite.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 69,
                                deserializer = IntSerializer,
                                previousValue = slot72,
                            )
                            mask2 = mask2 or 32
                        }
                        70 -> {
                            slot73 = composite.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 70,
                                deserializer = IntSerializer,
                                previousValue = slot73,
                            )
                            mask2 = mask2 or 64
                        }
                        71 -> {
                            slot74 = composite.decodeSerializableElement(
                                descriptor = descriptor,
                                index = 71,
                                deserializer = typeSerializer(71),
                                previousValue = slot74,
                            )
                            mask2 = mask2 or 128
                        }
                        72 -> {
                            slot75 = composite.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 72,
                                deserializer = IntSerializer,
                                previousValue = slot75,
                            )
                            mask2 = mask2 or 256
                        }
                        73 -> {
                            slot76 = composite.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 73,
                                deserializer = StringSerializer,
                                previousValue = slot76,
                            )
                            mask2 = mask2 or 512
                        }
                        74 -> {
                            // Element 74 sets bit 1024 of mask2, the highest bit any branch sets
                            // there.
                            slot77 = composite.decodeSerializableElement(
                                descriptor = descriptor,
                                index = 74,
                                deserializer = typeSerializer(74),
                                previousValue = slot77,
                            )
                            mask2 = mask2 or 1024
                        }
                        else -> {
                            // Any index outside 0 to 74 other than -1, including
                            // CompositeDecoder.UNKNOWN_NAME (-3), fails the whole decode with
                            // UnknownFieldException, and no Journey is built.
                            throw UnknownFieldException(index)
                        }
                    }
                }
            }
            // Pairs with the earlier beginStructure. It runs after the last element and before the
            // instance is built.
            composite.endStructure(descriptor)
            // Passes every slot and the three masks to the mask constructor. A slot is kept only
            // when its bit is set; otherwise its untouched start value is discarded in favour of
            // the property default.
            return Journey(
                seen1 = mask0,
                seen2 = mask1,
                seen3 = mask2,
                aTrnCmpSX = slot3,
                ani = slot4,
                cfgGrpIdL = slot5,
                childJnyL = slot6,
                combProdL = slot7,
                dTrnCmpSX = slot8,
                destSt = slot9,
                dirL = slot10,
                extUrlL = slot11,
                freq = slot12,
                freqRT = slot13,
                himL = slot14,
                imgUrlL = slot15,
                lPassSt = slot16,
                lPassStRT = slot17,
                msgL = slot18,
                origSt = slot19,
                parJnySegL = slot20,
                polyG = slot21,
                pos = slot22,
                prodL = slot23,
                refJnyL = slot24,
                remL = slot25,
                sDaysL = slot26,
                segL = slot27,
                stbStop = slot28,
                stopL = slot29,
                tcocXL = slot30,
                transit = slot31,
                userL = slot32,
                approxDelay = slot33,
                chRatingRT = slot34,
                chRatingSoll = slot35,
                chgDurR = slot36,
                ctxRecon = slot37,
                date = slot38,
                dirFlg = slot39,
                dirGeo = slot40,
                dirLocX = slot41,
                dirTxt = slot42,
                dist = slot43,
                durS = slot44,
                hasImpRem = slot45,
                hasUncertainDelay = slot46,
                isBase = slot47,
                isChangeAssured = slot48,
                isChangeRequired = slot49,
                isCncl = slot50,
                isDep = slot51,
                isDepGeo = slot52,
                isFallbackOnRepPos = slot53,
                isPartActv = slot54,
                isPartCncl = slot55,
                isPosRep = slot56,
                isRchbl = slot57,
                isRedir = slot58,
                isRepLate = slot59,
                isRepPosNotOnStopL = slot60,
                jid = slot61,
                lPosReport = slot62,
                minChgDur = slot63,
                mmr = slot64,
                parJLinkType = slot65,
                proc = slot66,
                procRT = slot67,
                prodX = slot68,
                prvX = slot69,
                resLDrawStyleX = slot70,
                status = slot71,
                stopCntR = slot72,
                stopCntS = slot73,
                subscr = slot74,
                sumLDrawStyleX = slot75,
                trainStartDate = slot76,
                waitState = slot77,
            )
        }

        /**
         * Opens a structure for the descriptor, lets writeSelf emit the elements, then closes it.
         * writeSelf does no begin or end of its own, so this wrapping order is required.
         */
        override fun serialize(encoder: Encoder, value: Journey) {
            val serialDesc = descriptor
            val output = encoder.beginStructure(serialDesc)
            Journey.writeSelf(value, output, serialDesc)
            output.endStructure(serialDesc)
        }
    }
}
