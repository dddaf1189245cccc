/*
 * Holds the settings of a search request as private fields with defaults, and converts the request
 * to and from kotlinx.serialization formats through the nested serializer object. Writing goes
 * from HimSearchRequestSerializer.serialize into the companion's writeSelf. writeSelf emits only
 * elements that differ from their defaults, unless the format asks for defaults. Reading goes
 * through deserialize, which collects element values in locals and records each element index it
 * read as a bit in two Int masks, then passes everything to the bit-checking constructor, which
 * substitutes defaults for unseen elements. One numbering of element indices is shared by the
 * serializer table, childSerializers, writeSelf, deserialize and the bit masks, and the
 * descriptor's element order fixes that numbering.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package talnolor

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

/**
 * The with argument makes kotlinx.serialization use HimSearchRequestSerializer for this type; its
 * descriptor lists only the 36 fields below, so no BaseRequest state is written or read by it.
 */
@Serializable(with = HimSearchRequest.HimSearchRequestSerializer::class)
public class HimSearchRequest : talnolor.BaseRequest {
    /**
     * Element 24; the default 100 is repeated in the deserializing constructor and in writeSelf,
     * so a new default must be changed in all three places or an omitted value would read back
     * differently.
     */
    @SerialName("maxNum")
    private var maxNum: Int = 100

    /**
     * Element 27, serialized through serializers[27]; NOMATCH is skipped by writeSelf unless
     * defaults are requested, and an absent key decodes back to NOMATCH.
     */
    @SerialName("mode")
    private var mode: talnolor.MatchMode = talnolor.MatchMode.NOMATCH

    /**
     * Element 29, through serializers[29]; ALL is the default both when writing and when the key
     * is missing on read.
     */
    @SerialName("resElemSelect")
    private var resElemSelect: talnolor.ResElemSelect = talnolor.ResElemSelect.ALL

    /**
     * Element 0, the first element written and read; null means absent and is left out unless the
     * format encodes defaults.
     */
    @SerialName("bbox")
    private var bbox: talnolor.HciGeoRect? = null

    /**
     * Element 1; typed HciLocation, but written and read through LocationRef's serializer, as
     * stLoc is.
     */
    @SerialName("dirLoc")
    private var dirLoc: talnolor.HciLocation? = null

    /** Select external info texts for delivered traffic messages */
    @SerialName("extInfoSelectL")
    private var extInfoSelectL: List<talnolor.HimMessageExternalInfoSelector> = emptyList()

    /** Filter criteria for the traffic messages to be searched */
    @SerialName("himFltrL")
    private var himFltrL: List<talnolor.HimFilter> = emptyList()

    /** Sorting used to sort the messages in the result list */
    @SerialName("sortL")
    private var sortL: List<talnolor.SortType> = emptyList()

    /**
     * Element 5; uses the same LocationRef serializer as dirLoc on both write and read.
     */
    @SerialName("stLoc")
    private var stLoc: talnolor.HciLocation? = null

    /**
     * Element 6, through serializers[6]; OFF is the default on write and on a missing-key read.
     */
    @SerialName("affJnyMode")
    private var affJnyMode: talnolor.AffJnyMode = talnolor.AffJnyMode.OFF

    /**
     * Element 7, through serializers[7]; IMP is the default on both sides.
     */
    @SerialName("affJnyStopMode")
    private var affJnyStopMode: talnolor.AffJnyStopMode = talnolor.AffJnyStopMode.IMP

    /**
     * Element 8; a nullable string, left out when null unless defaults are encoded.
     */
    @SerialName("allowedTextTags")
    private var allowedTextTags: String? = null

    /**
     * Element 9; written only when true, unless the format encodes defaults, and read back as
     * false when missing.
     */
    @SerialName("bothDir")
    private var bothDir: Boolean = false

    /**
     * Element 10; handled like the other optional strings, with null as the default.
     */
    @SerialName("comp")
    private var comp: String? = null

    /**
     * Element 11, with dailyE as element 12; both stay null when their keys are absent.
     */
    @SerialName("dailyB")
    private var dailyB: String? = null

    @SerialName("dailyE")
    private var dailyE: String? = null

    /** Start date to search. */
    @SerialName("dateB")
    private var dateB: String? = null

    /** End date to search. */
    @SerialName("dateE")
    private var dateE: String? = null

    /**
     * Element 15; null when the key is absent.
     */
    @SerialName("dept")
    private var dept: String? = null

    /** Return information about child messages */
    @SerialName("getChildren")
    private var getChildren: Boolean = false

    /** Return information about parent message */
    @SerialName("getParent")
    private var getParent: Boolean = false

    /** Return polyline data */
    @SerialName("getPolyline")
    private var getPolyline: Boolean = false

    /**
     * Element 19; false by default and written only when true.
     */
    @SerialName("getUicList")
    private var getUicList: Boolean = false

    /** Start of last modification date interval */
    @SerialName("lModDateB")
    private var lModDateB: String? = null

    /** End of last modification date interval */
    @SerialName("lModDateE")
    private var lModDateE: String? = null

    /** Start of last modification time interval */
    @SerialName("lModTimeB")
    private var lModTimeB: String? = null

    /** End of last modification time interval */
    @SerialName("lModTimeE")
    private var lModTimeE: String? = null

    /** Maximum priority of result data. */
    @SerialName("maxPrio")
    private var maxPrio: Int? = null

    /** Minimum priority of result data. */
    @SerialName("minPrio")
    private var minPrio: Int? = null

    /**
     * Element 28; false by default, written only when true.
     */
    @SerialName("onlyToday")
    private var onlyToday: Boolean = false

    /**
     * Element 30, the last element tracked by a positive bit of seen0 (0x40000000).
     */
    @SerialName("srvDays")
    private var srvDays: String? = null

    /**
     * Element 31, tracked by the sign bit of seen0, Int.MIN_VALUE.
     */
    @SerialName("testMode")
    private var testMode: Int? = null

    /**
     * Element 32, the first one tracked in seen1 (bit 0x1), since seen0 has only 32 bits.
     */
    @SerialName("testModeData")
    private var testModeData: String? = null

    /** Start moment (time of day) of search period. */
    @SerialName("timeB")
    private var timeB: String? = null

    /** End moment (time of day) of search period. */
    @SerialName("timeE")
    private var timeE: String? = null

    /** Restriction of week days. */
    @SerialName("wDays")
    private var wDays: String? = null

    /**
     * Leaves every field at its initializer, so a fresh request passes every default test in
     * writeSelf and serializes to an empty object unless the format encodes defaults.
     */
    public constructor() : super()

    /** Used by the serializer; each bit of seen0/seen1 tells whether the element of that index was read. */
    public constructor(
        seen0: Int,
        seen1: Int,
        bbox: talnolor.HciGeoRect?,
        dirLoc: talnolor.HciLocation?,
        extInfoSelectL: List<talnolor.HimMessageExternalInfoSelector>?,
        himFltrL: List<talnolor.HimFilter>?,
        sortL: List<talnolor.SortType>?,
        stLoc: talnolor.HciLocation?,
        affJnyMode: talnolor.AffJnyMode?,
        affJnyStopMode: talnolor.AffJnyStopMode?,
        allowedTextTags: String?,
        bothDir: Boolean,
        comp: String?,
        dailyB: String?,
        dailyE: String?,
        dateB: String?,
        dateE: String?,
        dept: String?,
        getChildren: Boolean,
        getParent: Boolean,
        getPolyline: Boolean,
        getUicList: Boolean,
        lModDateB: String?,
        lModDateE: String?,
        lModTimeB: String?,
        lModTimeE: String?,
        maxNum: Int,
        maxPrio: Int?,
        minPrio: Int?,
        mode: talnolor.MatchMode?,
        onlyToday: Boolean,
        resElemSelect: talnolor.ResElemSelect?,
        srvDays: String?,
        testMode: Int?,
        testModeData: String?,
        timeB: String?,
        timeE: String?,
        wDays: String?,
    ) : super() {
        // Each field takes the passed value only when its bit is set, and otherwise falls back to
        // the same default as its initializer, so a missing key and a fresh object agree. Example:
        // input holding only maxNum gives seen0 = 0x1000000, so maxNum keeps the decoded value and
        // every other field gets its default.
        this.bbox = if ((seen0 and 0x1) == 0) null else bbox
        this.dirLoc = if ((seen0 and 0x2) == 0) null else dirLoc
        // The !! relies on deserialize having stored a list whenever bit 0x4 is set;
        // decodeSerializableElement with this non-nullable list serializer yields a non-null List.
        this.extInfoSelectL = if ((seen0 and 0x4) == 0) emptyList() else extInfoSelectL!!
        this.himFltrL = if ((seen0 and 0x8) == 0) emptyList() else himFltrL!!
        // sortL follows the same rule at bit 0x10, which is 1 shl 4 for element 4.
        this.sortL = if ((seen0 and 0x10) == 0) emptyList() else sortL!!
        this.stLoc = if ((seen0 and 0x20) == 0) null else stLoc
        // Enum fields use the same pattern: unseen gives OFF, and seen requires the decoded,
        // non-null value.
        this.affJnyMode = if ((seen0 and 0x40) == 0) talnolor.AffJnyMode.OFF else affJnyMode!!
        this.affJnyStopMode = if ((seen0 and 0x80) == 0) talnolor.AffJnyStopMode.IMP else affJnyStopMode!!
        this.allowedTextTags = if ((seen0 and 0x100) == 0) null else allowedTextTags
        this.bothDir = if ((seen0 and 0x200) == 0) false else bothDir
        this.comp = if ((seen0 and 0x400) == 0) null else comp
        this.dailyB = if ((seen0 and 0x800) == 0) null else dailyB
        this.dailyE = if ((seen0 and 0x1000) == 0) null else dailyE
        this.dateB = if ((seen0 and 0x2000) == 0) null else dateB
        this.dateE = if ((seen0 and 0x4000) == 0) null else dateE
        this.dept = if ((seen0 and 0x8000) == 0) null else dept
        this.getChildren = if ((seen0 and 0x10000) == 0) false else getChildren
        this.getParent = if ((seen0 and 0x20000) == 0) false else getParent
        this.getPolyline = if ((seen0 and 0x40000) == 0) false else getPolyline
        this.getUicList = if ((seen0 and 0x80000) == 0) false else getUicList
        this.lModDateB = if ((seen0 and 0x100000) == 0) null else lModDateB
        this.lModDateE = if ((seen0 and 0x200000) == 0) null else lModDateE
        this.lModTimeB = if ((seen0 and 0x400000) == 0) null else lModTimeB
        this.lModTimeE = if ((seen0 and 0x800000) == 0) null else lModTimeE
        // Falls back to 100 here even though deserialize starts its local at 0, so that 0 never
        // reaches the object when the key is absent.
        this.maxNum = if ((seen0 and 0x1000000) == 0) 100 else maxNum
        this.maxPrio = if ((seen0 and 0x2000000) == 0) null else maxPrio
        this.minPrio = if ((seen0 and 0x4000000) == 0) null else minPrio
        this.mode = if ((seen0 and 0x8000000) == 0) talnolor.MatchMode.NOMATCH else mode!!
        this.onlyToday = if ((seen0 and 0x10000000) == 0) false else onlyToday
        // Bit 0x20000000 is 1 shl 29 for element 29; unseen gives ResElemSelect.ALL.
        this.resElemSelect = if ((seen0 and 0x20000000) == 0) talnolor.ResElemSelect.ALL else resElemSelect!!
        this.srvDays = if ((seen0 and 0x40000000) == 0) null else srvDays
        // Element 31 is the sign bit, so the mask is Int.MIN_VALUE (0x80000000) instead of a
        // positive hex literal.
        this.testMode = if ((seen0 and Int.MIN_VALUE) == 0) null else testMode
        // Elements 32 to 35 continue in seen1 from bit 0: element 32 uses 0x1 and element 35 uses
        // 0x8.
        this.testModeData = if ((seen1 and 0x1) == 0) null else testModeData
        // timeB is element 33, at seen1 bit 0x2.
        this.timeB = if ((seen1 and 0x2) == 0) null else timeB
        this.timeE = if ((seen1 and 0x4) == 0) null else timeE
        this.wDays = if ((seen1 and 0x8) == 0) null else wDays
    }

    /**
     * The companion holds the per-index serializer table and writeSelf for
     * HimSearchRequestSerializer. The table has one entry per element index, and writeSelf,
     * childSerializers and deserialize all fetch entries by element number, so its order must
     * match the descriptor's.
     */
    public companion object {
        /** Serializers of the list and enum elements, by element index. */
        @JvmField
        public val serializers: Array<KSerializer<out Any?>?> = arrayOf<KSerializer<out Any?>?>(
            null,
            null,
            ListSerializer(HimMessageExternalInfoSelector.serializer()),
            ListSerializer(HimFilter.serializer()),
            ListSerializer(SortType.serializer()),
            null,
            AffJnyMode.serializer(),
            AffJnyStopMode.serializer(),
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
            MatchMode.serializer(),
            null,
            ResElemSelect.serializer(),
            null,
            null,
            null,
            null,
            null,
            null,
        )

        /** Writes each element unless it holds its default value and the format does not ask for defaults. */
        @JvmStatic
        public fun `writeSelf`(self: HimSearchRequest, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // Each line checks shouldEncodeElementDefault first and writes the value anyway when
            // it differs from the field's default. Example: with defaults off and bbox null,
            // nothing is written for index 0; with bbox set, it is written. Elements go out in
            // index order, 0 to 35.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.bbox != null) output.encodeNullableSerializableElement<HciGeoRect>(serialDesc, 0, HciGeoRect.serializer(), self.bbox)
            // dirLoc is encoded with LocationRef's serializer, the same one deserialize reads it
            // with.
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.dirLoc != null) output.encodeNullableSerializableElement<HciLocation>(serialDesc, 1, LocationRef.serializer(), self.dirLoc)
            // The list test uses != on lists, which compares contents, so any empty list counts as
            // the default and is skipped, not only the emptyList() instance. The cast recovers the
            // element type from the untyped table.
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.extInfoSelectL != emptyList<HimMessageExternalInfoSelector>()) output.encodeSerializableElement<List<HimMessageExternalInfoSelector>>(serialDesc, 2, serializers[2] as KSerializer<List<HimMessageExternalInfoSelector>>, self.extInfoSelectL)
            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.himFltrL != emptyList<HimFilter>()) output.encodeSerializableElement<List<HimFilter>>(serialDesc, 3, serializers[3] as KSerializer<List<HimFilter>>, self.himFltrL)
            if (output.shouldEncodeElementDefault(serialDesc, 4) || self.sortL != emptyList<SortType>()) output.encodeSerializableElement<List<SortType>>(serialDesc, 4, serializers[4] as KSerializer<List<SortType>>, self.sortL)
            // stLoc, element 5, goes through the same LocationRef serializer as dirLoc.
            if (output.shouldEncodeElementDefault(serialDesc, 5) || self.stLoc != null) output.encodeNullableSerializableElement<HciLocation>(serialDesc, 5, LocationRef.serializer(), self.stLoc)
            // Enum fields compare against the same constants as the initializers and the
            // constructor fallbacks; a default changed in one place only would make an omitted
            // value read back as something else.
            if (output.shouldEncodeElementDefault(serialDesc, 6) || self.affJnyMode != AffJnyMode.OFF) output.encodeSerializableElement<AffJnyMode>(serialDesc, 6, serializers[6] as KSerializer<AffJnyMode>, self.affJnyMode)
            if (output.shouldEncodeElementDefault(serialDesc, 7) || self.affJnyStopMode != AffJnyStopMode.IMP) output.encodeSerializableElement<AffJnyStopMode>(serialDesc, 7, serializers[7] as KSerializer<AffJnyStopMode>, self.affJnyStopMode)
            if (output.shouldEncodeElementDefault(serialDesc, 8) || self.allowedTextTags != null) output.encodeNullableSerializableElement<String>(serialDesc, 8, String.serializer(), self.allowedTextTags)
            // Boolean elements are written only when true, since false is their default, or when
            // the format asks for defaults.
            if (output.shouldEncodeElementDefault(serialDesc, 9) || self.bothDir) output.encodeBooleanElement(serialDesc, 9, self.bothDir)
            if (output.shouldEncodeElementDefault(serialDesc, 10) || self.comp != null) output.encodeNullableSerializableElement<String>(serialDesc, 10, String.serializer(), self.comp)
            if (output.shouldEncodeElementDefault(serialDesc, 11) || self.dailyB != null) output.encodeNullableSerializableElement<String>(serialDesc, 11, String.serializer(), self.dailyB)
            if (output.shouldEncodeElementDefault(serialDesc, 12) || self.dailyE != null) output.encodeNullableSerializableElement<String>(serialDesc, 12, String.serializer(), self.dailyE)
            if (output.shouldEncodeElementDefault(serialDesc, 13) || self.dateB != null) output.encodeNullableSerializableElement<String>(serialDesc, 13, String.serializer(), self.dateB)
            if (output.shouldEncodeElementDefault(serialDesc, 14) || self.dateE != null) output.encodeNullableSerializableElement<String>(serialDesc, 14, String.serializer(), self.dateE)
            if (output.shouldEncodeElementDefault(serialDesc, 15) || self.dept != null) output.encodeNullableSerializableElement<String>(serialDesc, 15, String.serializer(), self.dept)
            if (output.shouldEncodeElementDefault(serialDesc, 16) || self.getChildren) output.encodeBooleanElement(serialDesc, 16, self.getChildren)
            if (output.shouldEncodeElementDefault(serialDesc, 17) || self.getParent) output.encodeBooleanElement(serialDesc, 17, self.getParent)
            if (output.shouldEncodeElementDefault(serialDesc, 18) || self.getPolyline) output.encodeBooleanElement(serialDesc, 18, self.getPolyline)
            if (output.shouldEncodeElementDefault(serialDesc, 19) || self.getUicList) output.encodeBooleanElement(serialDesc, 19, self.getUicList)
            if (output.shouldEncodeElementDefault(serialDesc, 20) || self.lModDateB != null) output.encodeNullableSerializableElement<String>(serialDesc, 20, String.serializer(), self.lModDateB)
            if (output.shouldEncodeElementDefault(serialDesc, 21) || self.lModDateE != null) output.encodeNullableSerializableElement<String>(serialDesc, 21, String.serializer(), self.lModDateE)
            if (output.shouldEncodeElementDefault(serialDesc, 22) || self.lModTimeB != null) output.encodeNullableSerializableElement<String>(serialDesc, 22, String.serializer(), self.lModTimeB)
            if (output.shouldEncodeElementDefault(serialDesc, 23) || self.lModTimeE != null) output.encodeNullableSerializableElement<String>(serialDesc, 23, String.serializer(), self.lModTimeE)
            // A maxNum of 100 is omitted; any other number, including 0 or a negative one, is
            // written as it is, with no range check.
            if (output.shouldEncodeElementDefault(serialDesc, 24) || self.maxNum != 100) output.encodeIntElement(serialDesc, 24, self.maxNum)
            // maxPrio and minPrio are nullable Ints, so they go through Int.serializer() on the
            // nullable path instead of encodeIntElement.
            if (output.shouldEncodeElementDefault(serialDesc, 25) || self.maxPrio != null) output.encodeNullableSerializableElement<Int>(serialDesc, 25, Int.serializer(), self.maxPrio)
            if (output.shouldEncodeElementDefault(serialDesc, 26) || self.minPrio != null) output.encodeNullableSerializableElement<Int>(serialDesc, 26, Int.serializer(), self.minPrio)
            // mode is compared with NOMATCH and written through serializers[27].
            if (output.shouldEncodeElementDefault(serialDesc, 27) || self.mode != MatchMode.NOMATCH) output.encodeSerializableElement<MatchMode>(serialDesc, 27, serializers[27] as KSerializer<MatchMode>, self.mode)
            if (output.shouldEncodeElementDefault(serialDesc, 28) || self.onlyToday) output.encodeBooleanElement(serialDesc, 28, self.onlyToday)
            // resElemSelect is compared with ALL and written through serializers[29].
            if (output.shouldEncodeElementDefault(serialDesc, 29) || self.resElemSelect != ResElemSelect.ALL) output.encodeSerializableElement<ResElemSelect>(serialDesc, 29, serializers[29] as KSerializer<ResElemSelect>, self.resElemSelect)
            if (output.shouldEncodeElementDefault(serialDesc, 30) || self.srvDays != null) output.encodeNullableSerializableElement<String>(serialDesc, 30, String.serializer(), self.srvDays)
            // testMode at index 31 is written like the others; the split between seen0 and seen1
            // matters only when reading.
            if (output.shouldEncodeElementDefault(serialDesc, 31) || self.testMode != null) output.encodeNullableSerializableElement<Int>(serialDesc, 31, Int.serializer(), self.testMode)
            if (output.shouldEncodeElementDefault(serialDesc, 32) || self.testModeData != null) output.encodeNullableSerializableElement<String>(serialDesc, 32, String.serializer(), self.testModeData)
            if (output.shouldEncodeElementDefault(serialDesc, 33) || self.timeB != null) output.encodeNullableSerializableElement<String>(serialDesc, 33, String.serializer(), self.timeB)
            if (output.shouldEncodeElementDefault(serialDesc, 34) || self.timeE != null) output.encodeNullableSerializableElement<String>(serialDesc, 34, String.serializer(), self.timeE)
            // wDays at index 35 is the last element. A new field needs the next index here and in
            // the descriptor, childSerializers, deserialize and the constructor.
            if (output.shouldEncodeElementDefault(serialDesc, 35) || self.wDays != null) output.encodeNullableSerializableElement<String>(serialDesc, 35, String.serializer(), self.wDays)
        }
    }

    @OptIn(InternalSerializationApi::class)
    public object HimSearchRequestSerializer : GeneratedSerializer<HimSearchRequest> {
        /**
         * Returns one serializer per element in index order, and the descriptor takes each
         * element's descriptor from this array. Nullable wrappers mark the elements that may hold
         * null, and the list and enum entries are reused from the companion table.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            HciGeoRect.serializer().nullable,
            LocationRef.serializer().nullable,
            serializers[2] as KSerializer<out Any?>,
            serializers[3] as KSerializer<out Any?>,
            serializers[4] as KSerializer<out Any?>,
            LocationRef.serializer().nullable,
            serializers[6] as KSerializer<out Any?>,
            serializers[7] as KSerializer<out Any?>,
            String.serializer().nullable,
            Boolean.serializer(),
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            Boolean.serializer(),
            Boolean.serializer(),
            Boolean.serializer(),
            Boolean.serializer(),
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            Int.serializer(),
            Int.serializer().nullable,
            Int.serializer().nullable,
            serializers[27] as KSerializer<out Any?>,
            Boolean.serializer(),
            serializers[29] as KSerializer<out Any?>,
            String.serializer().nullable,
            Int.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
        )

        /**
         * Reads an object in whichever of two ways the decoder chooses and records each element
         * read as a bit. It then hands the values and bits to the bit-checking constructor, which
         * fills in defaults for unseen elements.
         */
        override fun deserialize(decoder: Decoder): HimSearchRequest {
            // The descriptor is passed to every element call so the decoder can map element
            // indices to keys.
            val serializer = descriptor
            // beginStructure returns the composite decoder used for every element read until
            // endStructure.
            val state = decoder.beginStructure(serializer)
            // seen0 covers elements 0 to 31 and seen1 covers elements 32 to 35; both start with no
            // bits set.
            var seen0 = 0
            var seen1 = 0

            // Locals start at null or false, and these starting values matter only where a bit
            // gets set, since the constructor ignores unseen values.
            var bbox: HciGeoRect? = null
            var dirLoc: HciLocation? = null
            var extInfoSelectL: List<HimMessageExternalInfoSelector>? = null
            var himFltrL: List<HimFilter>? = null
            var sortL: List<SortType>? = null
            var stLoc: HciLocation? = null
            var affJnyMode: AffJnyMode? = null
            var affJnyStopMode: AffJnyStopMode? = null
            var allowedTextTags: String? = null
            var bothDir = false
            var comp: String? = null
            var dailyB: String? = null
            var dailyE: String? = null
            var dateB: String? = null
            var dateE: String? = null
            var dept: String? = null
            var getChildren = false
            var getParent = false
            var getPolyline = false
            var getUicList = false
            var lModDateB: String? = null
            var lModDateE: String? = null
            var lModTimeB: String? = null
            var lModTimeE: String? = null
            // Starts at 0, not 100; if the key is missing, bit 0x1000000 stays clear and the
            // constructor replaces the 0 with 100.
            var maxNum = 0
            var maxPrio: Int? = null
            var minPrio: Int? = null
            var mode: MatchMode? = null
            var onlyToday = false
            var resElemSelect: ResElemSelect? = null
            var srvDays: String? = null
            var testMode: Int? = null
            var testModeData: String? = null
            var timeB: String? = null
            var timeE: String? = null
            var wDays: String? = null

            // decodeSequentially is true only for formats that promise every element in index
            // order, so this branch needs no index loop.
            if (state.decodeSequentially()) {
                // In this branch each element is read exactly once, with null as the previous
                // value.
                bbox = state.decodeNullableSerializableElement<HciGeoRect>(serializer, 0, HciGeoRect.serializer(), null)
                dirLoc = state.decodeNullableSerializableElement<HciLocation>(serializer, 1, LocationRef.serializer(), null)
                extInfoSelectL = state.decodeSerializableElement<List<HimMessageExternalInfoSelector>>(serializer, 2, serializers[2] as KSerializer<List<HimMessageExternalInfoSelector>>, null)
                himFltrL = state.decodeSerializableElement<List<HimFilter>>(serializer, 3, serializers[3] as KSerializer<List<HimFilter>>, null)
                sortL = state.decodeSerializableElement<List<SortType>>(serializer, 4, serializers[4] as KSerializer<List<SortType>>, null)
                stLoc = state.decodeNullableSerializableElement<HciLocation>(serializer, 5, LocationRef.serializer(), null)
                affJnyMode = state.decodeSerializableElement<AffJnyMode>(serializer, 6, serializers[6] as KSerializer<AffJnyMode>, null)
                affJnyStopMode = state.decodeSerializableElement<AffJnyStopMode>(serializer, 7, serializers[7] as KSerializer<AffJnyStopMode>, null)
                allowedTextTags = state.decodeNullableSerializableElement<String>(serializer, 8, String.serializer(), null)
                bothDir = state.decodeBooleanElement(serializer, 9)
                comp = state.decodeNullableSerializableElement<String>(serializer, 10, String.serializer(), null)
                dailyB = state.decodeNullableSerializableElement<String>(serializer, 11, String.serializer(), null)
                dailyE = state.decodeNullableSerializableElement<String>(serializer, 12, String.serializer(), null)
                dateB = state.decodeNullableSerializableElement<String>(serializer, 13, String.serializer(), null)
                dateE = state.decodeNullableSerializableElement<String>(serializer, 14, String.serializer(), null)
                dept = state.decodeNullableSerializableElement<String>(serializer, 15, String.serializer(), null)
                getChildren = state.decodeBooleanElement(serializer, 16)
                getParent = state.decodeBooleanElement(serializer, 17)
                getPolyline = state.decodeBooleanElement(serializer, 18)
                getUicList = state.decodeBooleanElement(serializer, 19)
                lModDateB = state.decodeNullableSerializableElement<String>(serializer, 20, String.serializer(), null)
                lModDateE = state.decodeNullableSerializableElement<String>(serializer, 21, String.serializer(), null)
                lModTimeB = state.decodeNullableSerializableElement<String>(serializer, 22, String.serializer(), null)
                lModTimeE = state.decodeNullableSerializableElement<String>(serializer, 23, String.serializer(), null)
                maxNum = state.decodeIntElement(serializer, 24)
                maxPrio = state.decodeNullableSerializableElement<Int>(serializer, 25, Int.serializer(), null)
                minPrio = state.decodeNullableSerializableElement<Int>(serializer, 26, Int.serializer(), null)
                mode = state.decodeSerializableElement<MatchMode>(serializer, 27, serializers[27] as KSerializer<MatchMode>, null)
                onlyToday = state.decodeBooleanElement(serializer, 28)
                resElemSelect = state.decodeSerializableElement<ResElemSelect>(serializer, 29, serializers[29] as KSerializer<ResElemSelect>, null)
                srvDays = state.decodeNullableSerializableElement<String>(serializer, 30, String.serializer(), null)
                testMode = state.decodeNullableSerializableElement<Int>(serializer, 31, Int.serializer(), null)
                testModeData = state.decodeNullableSerializableElement<String>(serializer, 32, String.serializer(), null)
                timeB = state.decodeNullableSerializableElement<String>(serializer, 33, String.serializer(), null)
                timeE = state.decodeNullableSerializableElement<String>(serializer, 34, String.serializer(), null)
                wDays = state.decodeNullableSerializableElement<String>(serializer, 35, String.serializer(), null)
                // Every element was read, so every bit is set: -1 sets all 32 bits of seen0, and
                // 15 (binary 1111) sets the four bits of seen1 for elements 32 to 35.
                seen0 = -1
                seen1 = 15
            } else while (true) {
                // Returns the index of the next key found, in input order, or -1 when the object
                // ends, so keys can arrive in any order. An index outside 0 to 35 reaches the else
                // branch and throws UnknownFieldException.
                val decodeElementIndex = state.decodeElementIndex(serializer)

                when (decodeElementIndex) {
                    -1 -> break
                    // Each branch reads its element, passes the value held so far as the previous
                    // value, and sets that element's bit. If a key appears twice, the variable
                    // takes the newer result.
                    0 -> {
                        bbox = state.decodeNullableSerializableElement<HciGeoRect>(serializer, 0, HciGeoRect.serializer(), bbox)
                        seen0 = seen0 or 0x1
                    }
                    1 -> {
                        dirLoc = state.decodeNullableSerializableElement<HciLocation>(serializer, 1, LocationRef.serializer(), dirLoc)
                        seen0 = seen0 or 0x2
                    }
                    2 -> {
                        extInfoSelectL = state.decodeSerializableElement<List<HimMessageExternalInfoSelector>>(serializer, 2, serializers[2] as KSerializer<List<HimMessageExternalInfoSelector>>, extInfoSelectL)
                        seen0 = seen0 or 0x4
                    }
                    3 -> {
                        himFltrL = state.decodeSerializableElement<List<HimFilter>>(serializer, 3, serializers[3] as KSerializer<List<HimFilter>>, himFltrL)
                        seen0 = seen0 or 0x8
                    }
                    4 -> {
                        sortL = state.decodeSerializableElement<List<SortType>>(serializer, 4, serializers[4] as KSerializer<List<SortType>>, sortL)
                        seen0 = seen0 or 0x10
                    }
                    5 -> {
                        // stLoc is read with LocationRef's serializer, matching writeSelf.
                        stLoc = state.decodeNullableSerializableElement<HciLocation>(serializer, 5, LocationRef.serializer(), stLoc)
                        seen0 = seen0 or 0x20
                    }
                    6 -> {
                        affJnyMode = state.decodeSerializableElement<AffJnyMode>(serializer, 6, serializers[6] as KSerializer<AffJnyMode>, affJnyMode)
                        seen0 = seen0 or 0x40
                    }
                    7 -> {
                        affJnyStopMode = state.decodeSerializableElement<AffJnyStopMode>(serializer, 7, serializers[7] as KSerializer<AffJnyStopMode>, affJnyStopMode)
                        seen0 = seen0 or 0x80
                    }
                    8 -> {
                        allowedTextTags = state.decodeNullableSerializableElement<String>(serializer, 8, String.serializer(), allowedTextTags)
                        seen0 = seen0 or 0x100
                    }
                    9 -> {
                        // Booleans are read without a previous value, so a repeated key simply
                        // overwrites.
                        bothDir = state.decodeBooleanElement(serializer, 9)
                        seen0 = seen0 or 0x200
                    }
                    10 -> {
                        comp = state.decodeNullableSerializableElement<String>(serializer, 10, String.serializer(), comp)
                        seen0 = seen0 or 0x400
                    }
                    11 -> {
                        dailyB = state.decodeNullableSerializableElement<String>(serializer, 11, String.serializer(), dailyB)
                        seen0 = seen0 or 0x800
                    }
                    12 -> {
                        dailyE = state.decodeNullableSerializableElement<String>(serializer, 12, String.serializer(), dailyE)
                        seen0 = seen0 or 0x1000
                    }
                    13 -> {
                        dateB = state.decodeNullableSerializableElement<String>(serializer, 13, String.serializer(), dateB)
                        seen0 = seen0 or 0x2000
                    }
                    14 -> {
                        dateE = state.decodeNullableSerializableElement<String>(serializer, 14, String.serializer(), dateE)
                        seen0 = seen0 or 0x4000
                    }
                    15 -> {
                        dept = state.decodeNullableSerializableElement<String>(serializer, 15, String.serializer(), dept)
                        seen0 = seen0 or 0x8000
                    }
                    16 -> {
                        getChildren = state.decodeBooleanElement(serializer, 16)
                        seen0 = seen0 or 0x10000
                    }
                    17 -> {
                        getParent = state.decodeBooleanElement(serializer, 17)
                        seen0 = seen0 or 0x20000
                    }
                    18 -> {
                        getPolyline = state.decodeBooleanElement(serializer, 18)
                        seen0 = seen0 or 0x40000
                    }
                    19 -> {
                        getUicList = state.decodeBooleanElement(serializer, 19)
                        seen0 = seen0 or 0x80000
                    }
                    20 -> {
                        lModDateB = state.decodeNullableSerializableElement<String>(serializer, 20, String.serializer(), lModDateB)
                        seen0 = seen0 or 0x100000
                    }
                    // lModDateE, element 21, sets bit 0x200000, which is 1 shl 21.
                    21 -> {
                        lModDateE = state.decodeNullableSerializableElement<String>(serializer, 21, String.serializer(), lModDateE)
                        seen0 = seen0 or 0x200000
                    }
                    22 -> {
                        lModTimeB = state.decodeNullableSerializableElement<String>(serializer, 22, String.serializer(), lModTimeB)
                        seen0 = seen0 or 0x400000
                    }
                    23 -> {
                        lModTimeE = state.decodeNullableSerializableElement<String>(serializer, 23, String.serializer(), lModTimeE)
                        seen0 = seen0 or 0x800000
                    }
                    24 -> {
                        // maxNum is read as a plain Int; its bit 0x1000000 is 1 shl 24.
                        maxNum = state.decodeIntElement(serializer, 24)
                        seen0 = seen0 or 0x1000000
                    }
                    25 -> {
                        maxPrio = state.decodeNullableSerializableElement<Int>(serializer, 25, Int.serializer(), maxPrio)
                        seen0 = seen0 or 0x2000000
                    }
                    26 -> {
                        minPrio = state.decodeNullableSerializableElement<Int>(serializer, 26, Int.serializer(), minPrio)
                        seen0 = seen0 or 0x4000000
                    }
                    27 -> {
                        mode = state.decodeSerializableElement<MatchMode>(serializer, 27, serializers[27] as KSerializer<MatchMode>, mode)
                        seen0 = seen0 or 0x8000000
                    }
                    28 -> {
                        onlyToday = state.decodeBooleanElement(serializer, 28)
                        seen0 = seen0 or 0x10000000
                    }
                    29 -> {
                        resElemSelect = state.decodeSerializableElement<ResElemSelect>(serializer, 29, serializers[29] as KSerializer<ResElemSelect>, resElemSelect)
                        seen0 = seen0 or 0x20000000
                    }
                    30 -> {
                        srvDays = state.decodeNullableSerializableElement<String>(serializer, 30, String.serializer(), srvDays)
                        seen0 = seen0 or 0x40000000
                    }
                    // Element 31 sets the sign bit, Int.MIN_VALUE, which makes seen0 negative. The
                    // constructor's test still works because it masks with and and compares with
                    // 0.
                    31 -> {
                        testMode = state.decodeNullableSerializableElement<Int>(serializer, 31, Int.serializer(), testMode)
                        seen0 = seen0 or Int.MIN_VALUE
                    }
                    // From element 32 on, the bits go into seen1, starting again at 0x1.
                    32 -> {
                        testModeData = state.decodeNullableSerializableElement<String>(serializer, 32, String.serializer(), testModeData)
                        seen1 = seen1 or 0x1
                    }
                    33 -> {
                        timeB = state.decodeNullableSerializableElement<String>(serializer, 33, String.serializer(), timeB)
                        seen1 = seen1 or 0x2
                    }
                    34 -> {
                        timeE = state.decodeNullableSerializableElement<String>(serializer, 34, String.serializer(), timeE)
                        seen1 = seen1 or 0x4
                    }
                    35 -> {
                        wDays = state.decodeNullableSerializableElement<String>(serializer, 35, String.serializer(), wDays)
                        seen1 = seen1 or 0x8
                    }
                    else -> throw UnknownFieldException(decodeElementIndex)
                }
            }

            // Closes the structure opened by beginStructure once the object's elements are read.
            state.endStructure(serializer)

            // Passes seen0 and seen1 along with every local. Nullable enum and list locals are
            // accepted here; the constructor's bit tests turn them into defaults or required
            // non-null values.
            return HimSearchRequest(
                seen0 = seen0,
                seen1 = seen1,
                `bbox` = bbox,
                `dirLoc` = dirLoc,
                `extInfoSelectL` = extInfoSelectL,
                `himFltrL` = himFltrL,
                `sortL` = sortL,
                `stLoc` = stLoc,
                `affJnyMode` = affJnyMode,
                `affJnyStopMode` = affJnyStopMode,
                `allowedTextTags` = allowedTextTags,
                `bothDir` = bothDir,
                `comp` = comp,
                `dailyB` = dailyB,
                `dailyE` = dailyE,
                `dateB` = dateB,
                `dateE` = dateE,
                `dept` = dept,
                `getChildren` = getChildren,
                `getParent` = getParent,
                `getPolyline` = getPolyline,
                `getUicList` = getUicList,
                `lModDateB` = lModDateB,
                `lModDateE` = lModDateE,
                `lModTimeB` = lModTimeB,
                `lModTimeE` = lModTimeE,
                `maxNum` = maxNum,
                `maxPrio` = maxPrio,
                `minPrio` = minPrio,
                `mode` = mode,
                `onlyToday` = onlyToday,
                `resElemSelect` = resElemSelect,
                `srvDays` = srvDays,
                `testMode` = testMode,
                `testModeData` = testModeData,
                `timeB` = timeB,
                `timeE` = timeE,
                `wDays` = wDays,
            )
        }

        /**
         * Writes an object by opening a structure, letting writeSelf emit the non-default elements
         * in index order, then closing it. The open and close calls must wrap every element write.
         */
        override fun serialize(encoder: Encoder, value: HimSearchRequest) {
            val serializer = descriptor
            val output = encoder.beginStructure(serializer)
            HimSearchRequest.writeSelf(value, output, serializer)
            output.endStructure(serializer)
        }

        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("de.talnolor.hci.model.HCIServiceRequest_HimSearch") {
            val children = childSerializers()
            // The order of the element calls fixes the indices 0 to 35 used by writeSelf,
            // deserialize and the seen bits. For example, maxNum is the first field declared in
            // the class but is element 24 here.
            element("bbox", children[0].descriptor, isOptional = true)
            element("dirLoc", children[1].descriptor, isOptional = true)
            element("extInfoSelectL", children[2].descriptor, isOptional = true)
            element("himFltrL", children[3].descriptor, isOptional = true)
            element("sortL", children[4].descriptor, isOptional = true)
            element("stLoc", children[5].descriptor, isOptional = true)
            element("affJnyMode", children[6].descriptor, isOptional = true)
            element("affJnyStopMode", children[7].descriptor, isOptional = true)
            element("allowedTextTags", children[8].descriptor, isOptional = true)
            element("bothDir", children[9].descriptor, isOptional = true)
            element("comp", children[10].descriptor, isOptional = true)
            element("dailyB", children[11].descriptor, isOptional = true)
            element("dailyE", children[12].descriptor, isOptional = true)
            element("dateB", children[13].descriptor, isOptional = true)
            element("dateE", children[14].descriptor, isOptional = true)
            element("dept", children[15].descriptor, isOptional = true)
            element("getChildren", children[16].descriptor, isOptional = true)
            element("getParent", children[17].descriptor, isOptional = true)
            element("getPolyline", children[18].descriptor, isOptional = true)
            element("getUicList", children[19].descriptor, isOptional = true)
            element("lModDateB", children[20].descriptor, isOptional = true)
            element("lModDateE", children[21].descriptor, isOptional = true)
            element("lModTimeB", children[22].descriptor, isOptional = true)
            element("lModTimeE", children[23].descriptor, isOptional = true)
            // maxNum is index 24, matching bit 0x1000000 in seen0.
            element("maxNum", children[24].descriptor, isOptional = true)
            element("maxPrio", children[25].descriptor, isOptional = true)
            element("minPrio", children[26].descriptor, isOptional = true)
            element("mode", children[27].descriptor, isOptional = true)
            element("onlyToday", children[28].descriptor, isOptional = true)
            element("resElemSelect", children[29].descriptor, isOptional = true)
            element("srvDays", children[30].descriptor, isOptional = true)
            // testMode is element 31, the last one tracked in seen0.
            element("testMode", children[31].descriptor, isOptional = true)
            // testModeData is element 32, the first one tracked in seen1.
            element("testModeData", children[32].descriptor, isOptional = true)
            element("timeB", children[33].descriptor, isOptional = true)
            element("timeE", children[34].descriptor, isOptional = true)
            // wDays is element 35 and takes bit 0x8 of seen1, the highest bit that seen1 = 15
            // covers in the sequential branch.
            element("wDays", children[35].descriptor, isOptional = true)
        }
    }
}
