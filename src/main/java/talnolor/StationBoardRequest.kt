/*
 * Holds the parameters of a station board request and converts them to and from a structured
 * format with a hand-written kotlinx.serialization serializer of thirty indexed elements. Encoding
 * goes from serialize to the companion's write, which emits an element only when the format asks
 * for defaults or the value differs from its constructor default. Decoding reads elements either
 * in sequence or by index, sets one bit in a mask for each index it sees, and passes that mask to
 * the secondary constructor. That constructor puts back the class default for every element that
 * was not seen. The descriptor, the serializers table, childSerializers, write and deserialize all
 * use the same element order, so a change to one element must be made at the same index in all
 * five.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package talnolor

import kotlinx.serialization.Serializable

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Thirty request parameters, each with a default value. The serializer named here replaces the
 * plugin-generated one, so any change to the properties must also be made by hand in the companion
 * and in StationBoardRequestSerializer.
 */
@Serializable(with = StationBoardRequest.StationBoardRequestSerializer::class)
class StationBoardRequest(
    dirLoc: HciLocation? = null,
    impLocL: List<HciLocation> = emptyList(),
    jnyFltrL: List<JourneyFilter> = emptyList(),
    locFltrL: List<LocationFilter2> = emptyList(),
    stbLoc: HciLocation? = null,
    aTimeS: String? = null,
    dTimeS: String? = null,
    date: String? = null,
    dateB: String? = null,
    dateE: String? = null,
    dur: Int = 0,
    getCancelledJnys: Boolean = true,
    getJnySameTime: Boolean = true,
    getPlannedOnly: Boolean = false,
    getSimpleTrainComposition: Boolean = false,
    getTrainComposition: Boolean = false,
    getWithRtOnly: Boolean = false,
    grpMode: GroupMode = GroupMode.NONE,
    jid: String? = null,
    maxJny: Int = 50,
    minDur: Int = -1,
    per: Boolean = false,
    pslMaxStops: Int = -1,
    pslMode: PslMode = PslMode.OFF,
    qrCode: String? = null,
    sort: SortMode = SortMode.PT,
    time: String? = null,
    type: StationBoardType = StationBoardType.DEP,
    wDays: String? = null,
    zoom: Int? = null,
) : BaseRequest() {

    /**
     * Each property is a mutable var set from the constructor parameter of the same name. Its
     * default is the value write treats as not worth encoding, and the value the seen-mask
     * constructor falls back to. A default changed here must also change in both of those places.
     */
    var dirLoc: HciLocation? = dirLoc
    /**
     * The default is an empty list. write compares lists by equality, so any empty list is
     * skipped, not only this instance.
     */
    var impLocL: List<HciLocation> = impLocL
    var jnyFltrL: List<JourneyFilter> = jnyFltrL
    var locFltrL: List<LocationFilter2> = locFltrL
    var stbLoc: HciLocation? = stbLoc
    var aTimeS: String? = aTimeS
    var dTimeS: String? = dTimeS
    var date: String? = date
    var dateB: String? = dateB
    var dateE: String? = dateE
    var dur: Int = dur
    /**
     * Defaults to true, so write emits it only when it is false, unless the format forces
     * defaults. The same holds for getJnySameTime.
     */
    var getCancelledJnys: Boolean = getCancelledJnys
    var getJnySameTime: Boolean = getJnySameTime

    var getPlannedOnly: Boolean = getPlannedOnly

    var getSimpleTrainComposition: Boolean = getSimpleTrainComposition
    var getTrainComposition: Boolean = getTrainComposition

    /**
     * Backing storage for getWithRtOnly. write reads this field directly instead of going through
     * the delegated property, and encodes it when it is true.
     */
    private var _getWithRtOnly: Boolean = getWithRtOnly

    /**
     * Reads and writes go through PropertyDelegates.delegateWithReceiver. It receives a reference
     * to _getWithRtOnly, the value false and a tag string. Serialization skips this delegate and
     * uses the backing field.
     */
    var getWithRtOnly: Boolean by PropertyDelegates.delegateWithReceiver(this::_getWithRtOnly, false, "BVG.2")

    /**
     * Defaults to GroupMode.NONE, and write compares against that value.
     */
    var grpMode: GroupMode = grpMode
    var jid: String? = jid
    /**
     * Defaults to 50, so a request that asks for exactly 50 sends nothing for this element unless
     * defaults are encoded.
     */
    var maxJny: Int = maxJny
    /**
     * Defaults to -1, like pslMaxStops, so write emits it for any other value, including 0.
     */
    var minDur: Int = minDur
    /**
     * Defaults to false and is encoded only when true.
     */
    var per: Boolean = per
    var pslMaxStops: Int = pslMaxStops
    /**
     * Defaults to PslMode.OFF. Any other mode is written through the enum serializer at index 23.
     */
    var pslMode: PslMode = pslMode

    var qrCode: String? = qrCode

    /**
     * Defaults to SortMode.PT and is written only when it differs.
     */
    var sort: SortMode = sort

    var time: String? = time
    /**
     * Defaults to StationBoardType.DEP, and write compares against that value at index 27.
     */
    var type: StationBoardType = type
    var wDays: String? = wDays
    /**
     * Nullable with a default of null. write emits it only when set, using a nullable Int
     * serializer.
     */
    var zoom: Int? = zoom

    // Used by the serializer: an element whose bit is not set in seen keeps its default value.
    constructor(
        seen: Int,
        dirLoc: HciLocation?,
        impLocL: List<HciLocation>,
        jnyFltrL: List<JourneyFilter>,
        locFltrL: List<LocationFilter2>,
        stbLoc: HciLocation?,
        aTimeS: String?,
        dTimeS: String?,
        date: String?,
        dateB: String?,
        dateE: String?,
        dur: Int,
        getCancelledJnys: Boolean,
        getJnySameTime: Boolean,
        getPlannedOnly: Boolean,
        getSimpleTrainComposition: Boolean,
        getTrainComposition: Boolean,
        getWithRtOnly: Boolean,
        grpMode: GroupMode,
        jid: String?,
        maxJny: Int,
        minDur: Int,
        per: Boolean,
        pslMaxStops: Int,
        pslMode: PslMode,
        qrCode: String?,
        sort: SortMode,
        time: String?,
        type: StationBoardType,
        wDays: String?,
        zoom: Int?,
    ) : this(
        dirLoc = if ((seen and 0x1) == 0) null else dirLoc,
        impLocL = if ((seen and 0x2) == 0) emptyList() else impLocL,
        jnyFltrL = if ((seen and 0x4) == 0) emptyList() else jnyFltrL,
        locFltrL = if ((seen and 0x8) == 0) emptyList() else locFltrL,
        stbLoc = if ((seen and 0x10) == 0) null else stbLoc,
        aTimeS = if ((seen and 0x20) == 0) null else aTimeS,
        dTimeS = if ((seen and 0x40) == 0) null else dTimeS,
        date = if ((seen and 0x80) == 0) null else date,
        dateB = if ((seen and 0x100) == 0) null else dateB,
        dateE = if ((seen and 0x200) == 0) null else dateE,
        dur = if ((seen and 0x400) == 0) 0 else dur,
        getCancelledJnys = if ((seen and 0x800) == 0) true else getCancelledJnys,
        getJnySameTime = if ((seen and 0x1000) == 0) true else getJnySameTime,
        getPlannedOnly = if ((seen and 0x2000) == 0) false else getPlannedOnly,
        getSimpleTrainComposition = if ((seen and 0x4000) == 0) false else getSimpleTrainComposition,
        getTrainComposition = if ((seen and 0x8000) == 0) false else getTrainComposition,
        getWithRtOnly = if ((seen and 0x10000) == 0) false else getWithRtOnly,
        grpMode = if ((seen and 0x20000) == 0) GroupMode.NONE else grpMode,
        jid = if ((seen and 0x40000) == 0) null else jid,
        maxJny = if ((seen and 0x80000) == 0) 50 else maxJny,
        minDur = if ((seen and 0x100000) == 0) -1 else minDur,
        per = if ((seen and 0x200000) == 0) false else per,
        pslMaxStops = if ((seen and 0x400000) == 0) -1 else pslMaxStops,
        pslMode = if ((seen and 0x800000) == 0) PslMode.OFF else pslMode,
        qrCode = if ((seen and 0x1000000) == 0) null else qrCode,
        sort = if ((seen and 0x2000000) == 0) SortMode.PT else sort,
        time = if ((seen and 0x4000000) == 0) null else time,
        type = if ((seen and 0x8000000) == 0) StationBoardType.DEP else type,
        wDays = if ((seen and 0x10000000) == 0) null else wDays,
        zoom = if ((seen and 0x20000000) == 0) null else zoom,
    )

    /**
     * Shared serialization helpers: the serializer table indexed by element, and the element
     * writer that StationBoardRequestSerializer.serialize calls.
     */
    companion object {
        // Indexed by element number, 0 to 29. Only the three list elements (1–3) and the four enum
        // elements (17, 23, 25, 27) have entries. A null slot means that element's serializer is
        // named directly where it is used. The unchecked casts elsewhere depend on each slot
        // matching its element's type.
        private val serializers: Array<KSerializer<*>?> = arrayOf(
            null,
            ArrayListSerializer(LocationRef.serializer()),
            ArrayListSerializer(JourneyFilter.serializer()),
            ArrayListSerializer(LocationFilter2.serializer()),
            null,
            null, null, null, null, null, null, null, null, null, null, null, null,
            GroupMode.serializer(), null, null, null, null, null, PslMode.serializer(),
            null, SortMode.serializer(), null, StationBoardType.serializer(), null, null
        )

        // Writes all thirty elements in index order into a structure that is already open; the
        // caller handles beginStructure and endStructure. Each element is written when
        // shouldEncodeElementDefault reports that defaults are wanted, or when the value differs
        // from its default. For example, with defaults not requested, maxJny 50 is skipped and
        // maxJny 20 is written as element 19.
        @JvmStatic
        fun write(request: StationBoardRequest, output: CompositeEncoder, desc: SerialDescriptor) {
            // Element 0 is nullable, so it uses the nullable encode call. When defaults are
            // forced, a null is written explicitly.
            if (output.shouldEncodeElementDefault(desc, 0) || request.dirLoc != null) {
                output.encodeNullableSerializableElement(desc, 0, LocationRef.serializer(), request.dirLoc)
            }
            // List elements use the array serializers from the table. The cast drops the element
            // type so that the call accepts the list.
            if (output.shouldEncodeElementDefault(desc, 1) || request.impLocL != emptyList<HciLocation>()) {
                output.encodeSerializableElement(desc, 1, serializers[1] as SerializationStrategy<Any?>, request.impLocL)
            }
            if (output.shouldEncodeElementDefault(desc, 2) || request.jnyFltrL != emptyList<JourneyFilter>()) {
                output.encodeSerializableElement(desc, 2, serializers[2] as SerializationStrategy<Any?>, request.jnyFltrL)
            }
            if (output.shouldEncodeElementDefault(desc, 3) || request.locFltrL != emptyList<LocationFilter2>()) {
                output.encodeSerializableElement(desc, 3, serializers[3] as SerializationStrategy<Any?>, request.locFltrL)
            }
            if (output.shouldEncodeElementDefault(desc, 4) || request.stbLoc != null) {
                output.encodeNullableSerializableElement(desc, 4, LocationRef.serializer(), request.stbLoc)
            }
            if (output.shouldEncodeElementDefault(desc, 5) || request.aTimeS != null) {
                output.encodeNullableSerializableElement(desc, 5, StringSerializer, request.aTimeS)
            }
            if (output.shouldEncodeElementDefault(desc, 6) || request.dTimeS != null) {
                output.encodeNullableSerializableElement(desc, 6, StringSerializer, request.dTimeS)
            }
            if (output.shouldEncodeElementDefault(desc, 7) || request.date != null) {
                output.encodeNullableSerializableElement(desc, 7, StringSerializer, request.date)
            }
            if (output.shouldEncodeElementDefault(desc, 8) || request.dateB != null) {
                output.encodeNullableSerializableElement(desc, 8, StringSerializer, request.dateB)
            }
            if (output.shouldEncodeElementDefault(desc, 9) || request.dateE != null) {
                output.encodeNullableSerializableElement(desc, 9, StringSerializer, request.dateE)
            }
            if (output.shouldEncodeElementDefault(desc, 10) || request.dur != 0) {
                output.encodeIntElement(desc, 10, request.dur)
            }
            // Elements 11 and 12 default to true, so their test is negated and they are written
            // when false. Boolean elements 13–16 and 21 default to false and are written when
            // true.
            if (output.shouldEncodeElementDefault(desc, 11) || !request.getCancelledJnys) {
                output.encodeBooleanElement(desc, 11, request.getCancelledJnys)
            }
            if (output.shouldEncodeElementDefault(desc, 12) || !request.getJnySameTime) {
                output.encodeBooleanElement(desc, 12, request.getJnySameTime)
            }
            if (output.shouldEncodeElementDefault(desc, 13) || request.getPlannedOnly) {
                output.encodeBooleanElement(desc, 13, request.getPlannedOnly)
            }
            if (output.shouldEncodeElementDefault(desc, 14) || request.getSimpleTrainComposition) {
                output.encodeBooleanElement(desc, 14, request.getSimpleTrainComposition)
            }
            if (output.shouldEncodeElementDefault(desc, 15) || request.getTrainComposition) {
                output.encodeBooleanElement(desc, 15, request.getTrainComposition)
            }
            // Reads the backing field, so the value encoded is what is stored there, not what the
            // delegate on getWithRtOnly returns.
            if (output.shouldEncodeElementDefault(desc, 16) || request._getWithRtOnly) {
                output.encodeBooleanElement(desc, 16, request._getWithRtOnly)
            }
            // Enum elements are compared with their constructor default and written with the
            // serializer from the table at the same index.
            if (output.shouldEncodeElementDefault(desc, 17) || request.grpMode != GroupMode.NONE) {
                output.encodeSerializableElement(desc, 17, serializers[17] as SerializationStrategy<Any?>, request.grpMode)
            }
            if (output.shouldEncodeElementDefault(desc, 18) || request.jid != null) {
                output.encodeNullableSerializableElement(desc, 18, StringSerializer, request.jid)
            }
            if (output.shouldEncodeElementDefault(desc, 19) || request.maxJny != 50) {
                output.encodeIntElement(desc, 19, request.maxJny)
            }
            // minDur and pslMaxStops default to -1, so 0 counts as a set value and is written.
            if (output.shouldEncodeElementDefault(desc, 20) || request.minDur != -1) {
                output.encodeIntElement(desc, 20, request.minDur)
            }
            if (output.shouldEncodeElementDefault(desc, 21) || request.per) {
                output.encodeBooleanElement(desc, 21, request.per)
            }
            if (output.shouldEncodeElementDefault(desc, 22) || request.pslMaxStops != -1) {
                output.encodeIntElement(desc, 22, request.pslMaxStops)
            }
            if (output.shouldEncodeElementDefault(desc, 23) || request.pslMode != PslMode.OFF) {
                output.encodeSerializableElement(desc, 23, serializers[23] as SerializationStrategy<Any?>, request.pslMode)
            }
            if (output.shouldEncodeElementDefault(desc, 24) || request.qrCode != null) {
                output.encodeNullableSerializableElement(desc, 24, StringSerializer, request.qrCode)
            }
            if (output.shouldEncodeElementDefault(desc, 25) || request.sort != SortMode.PT) {
                output.encodeSerializableElement(desc, 25, serializers[25] as SerializationStrategy<Any?>, request.sort)
            }
            if (output.shouldEncodeElementDefault(desc, 26) || request.time != null) {
                output.encodeNullableSerializableElement(desc, 26, StringSerializer, request.time)
            }
            if (output.shouldEncodeElementDefault(desc, 27) || request.type != StationBoardType.DEP) {
                output.encodeSerializableElement(desc, 27, serializers[27] as SerializationStrategy<Any?>, request.type)
            }
            if (output.shouldEncodeElementDefault(desc, 28) || request.wDays != null) {
                output.encodeNullableSerializableElement(desc, 28, StringSerializer, request.wDays)
            }
            // The last element. zoom is an Int?, so it goes through the nullable serializable
            // call, unlike dur, maxJny, minDur and pslMaxStops, which use encodeIntElement.
            if (output.shouldEncodeElementDefault(desc, 29) || request.zoom != null) {
                output.encodeNullableSerializableElement(desc, 29, IntSerializer, request.zoom)
            }
        }
    }

    @OptIn(InternalSerializationApi::class)
    object StationBoardRequestSerializer : GeneratedSerializer<StationBoardRequest> {
        /**
         * Thirty elements, each added with optional set to true, so the decoder accepts input in
         * which any of them is missing. The order of addElement calls fixes the index each name
         * maps to, and write and deserialize use those same indices.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
            "de.talnolor.hci.model.HCIServiceRequest_StationBoard",
            StationBoardRequestSerializer,
            30,
        ).also { pluginGeneratedSerialDescriptor ->
            pluginGeneratedSerialDescriptor.addElement("dirLoc", true)
            pluginGeneratedSerialDescriptor.addElement("impLocL", true)
            pluginGeneratedSerialDescriptor.addElement("jnyFltrL", true)
            pluginGeneratedSerialDescriptor.addElement("locFltrL", true)
            pluginGeneratedSerialDescriptor.addElement("stbLoc", true)
            pluginGeneratedSerialDescriptor.addElement("aTimeS", true)
            pluginGeneratedSerialDescriptor.addElement("dTimeS", true)
            pluginGeneratedSerialDescriptor.addElement("date", true)
            pluginGeneratedSerialDescriptor.addElement("dateB", true)
            pluginGeneratedSerialDescriptor.addElement("dateE", true)
            pluginGeneratedSerialDescriptor.addElement("dur", true)
            pluginGeneratedSerialDescriptor.addElement("getCancelledJnys", true)
            pluginGeneratedSerialDescriptor.addElement("getJnySameTime", true)
            pluginGeneratedSerialDescriptor.addElement("getPlannedOnly", true)
            pluginGeneratedSerialDescriptor.addElement("getSimpleTrainComposition", true)
            pluginGeneratedSerialDescriptor.addElement("getTrainComposition", true)
            pluginGeneratedSerialDescriptor.addElement("getWithRtOnly", true)
            pluginGeneratedSerialDescriptor.addElement("grpMode", true)
            pluginGeneratedSerialDescriptor.addElement("jid", true)
            pluginGeneratedSerialDescriptor.addElement("maxJny", true)
            pluginGeneratedSerialDescriptor.addElement("minDur", true)
            pluginGeneratedSerialDescriptor.addElement("per", true)
            pluginGeneratedSerialDescriptor.addElement("pslMaxStops", true)
            pluginGeneratedSerialDescriptor.addElement("pslMode", true)
            pluginGeneratedSerialDescriptor.addElement("qrCode", true)
            pluginGeneratedSerialDescriptor.addElement("sort", true)
            pluginGeneratedSerialDescriptor.addElement("time", true)
            pluginGeneratedSerialDescriptor.addElement("type", true)
            pluginGeneratedSerialDescriptor.addElement("wDays", true)
            pluginGeneratedSerialDescriptor.addElement("zoom", true)
        }

        /**
         * Element serializers in index order, for formats that inspect the structure. The entries
         * must match the descriptor and the serializers used in write and deserialize.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            LocationRef.serializer().nullable,                     // 0
            serializers[1] as KSerializer<Any?>,                            // 1
            serializers[2] as KSerializer<Any?>,                            // 2
            serializers[3] as KSerializer<Any?>,                            // 3
            LocationRef.serializer().nullable,                     // 4
            StringSerializer.nullable,                                      // 5 aTimeS
            StringSerializer.nullable,                                      // 6 dTimeS
            StringSerializer.nullable,                                      // 7 date
            StringSerializer.nullable,                                      // 8 dateB
            StringSerializer.nullable,                                      // 9 dateE
            IntSerializer,                                                  // 10 dur
            BooleanSerializer,                                              // 11
            BooleanSerializer,                                              // 12
            BooleanSerializer,                                              // 13
            BooleanSerializer,                                              // 14
            BooleanSerializer,                                              // 15
            BooleanSerializer,                                              // 16
            serializers[17] as KSerializer<Any?>,                           // 17 grpMode
            StringSerializer.nullable,                                      // 18 jid
            IntSerializer,                                                  // 19 maxJny
            IntSerializer,                                                  // 20 minDur
            BooleanSerializer,                                              // 21 per
            IntSerializer,                                                  // 22 pslMaxStops
            serializers[23] as KSerializer<Any?>,                           // 23 pslMode
            StringSerializer.nullable,                                      // 24 qrCode
            serializers[25] as KSerializer<Any?>,                           // 25 sort
            StringSerializer.nullable,                                      // 26 time
            serializers[27] as KSerializer<Any?>,                           // 27 type
            StringSerializer.nullable,                                      // 28 wDays
            IntSerializer.nullable,                                         // 29 zoom
        )

        /**
         * The class has no type parameters, so this is empty.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

        /**
         * Decodes a structure into a request. Some locals start at placeholders that differ from
         * the class defaults: maxJny, minDur and pslMaxStops start at 0, and the two true-default
         * flags start at false. These placeholders never reach the object for unseen elements,
         * because the seen-mask constructor replaces them.
         */
        override fun deserialize(decoder: Decoder): StationBoardRequest {
            var loc: HciLocation? = null
            var impL: List<HciLocation> = emptyList()
            var jFlt: List<JourneyFilter> = emptyList()
            var lFlt: List<LocationFilter2> = emptyList()
            var stb: HciLocation? = null
            var aTimeS: String? = null
            var dTimeS: String? = null
            var date: String? = null
            var dateB: String? = null
            var dateE: String? = null
            var dur: Int = 0
            // False here even though the class default is true. The mask passed at the end
            // restores true when element 11 was absent.
            var getCanceled: Boolean = false
            var getSameTime: Boolean = false
            var getPlannedOnly: Boolean = false
            var getSimpleTrainComposition: Boolean = false
            var getTrainComposition: Boolean = false
            var getWithRtOnly: Boolean = false
            var grp: GroupMode = GroupMode.NONE
            var jid: String? = null
            var maxJny: Int = 0
            var minDur: Int = 0
            var per: Boolean = false
            var pslMaxStops: Int = 0
            var psl: PslMode = PslMode.OFF
            var qr: String? = null
            var sort: SortMode = SortMode.PT
            var time: String? = null
            var type: StationBoardType = StationBoardType.DEP
            var wDays: String? = null
            var zoom: Int? = null
            // One bit per element index; bit i is set once element i has been read. The mask is
            // passed as seen to the secondary constructor.
            var bitMask = 0

            var loop = true
            // Must be paired with the endStructure call after all elements are read.
            val input = decoder.beginStructure(descriptor)

            // Sequential mode: the format guarantees every element in index order, so each one is
            // read once without asking for indices. Afterwards the mask gets all thirty low bits
            // (0x3FFFFFFF), so no read value is replaced by a default.
            if (input.decodeSequentially()) {
                loc = input.decodeNullableSerializableElement(descriptor, 0, LocationRef.serializer(), null)
                impL = input.decodeSerializableElement(descriptor, 1, serializers[1] as DeserializationStrategy<List<HciLocation>>, null)
                jFlt = input.decodeSerializableElement(descriptor, 2, serializers[2] as DeserializationStrategy<List<JourneyFilter>>, null)
                lFlt = input.decodeSerializableElement(descriptor, 3, serializers[3] as DeserializationStrategy<List<LocationFilter2>>, null)
                stb = input.decodeNullableSerializableElement(descriptor, 4, LocationRef.serializer(), null)
                aTimeS = input.decodeNullableSerializableElement(descriptor, 5, StringSerializer, null)
                dTimeS = input.decodeNullableSerializableElement(descriptor, 6, StringSerializer, null)
                date = input.decodeNullableSerializableElement(descriptor, 7, StringSerializer, null)
                dateB = input.decodeNullableSerializableElement(descriptor, 8, StringSerializer, null)
                dateE = input.decodeNullableSerializableElement(descriptor, 9, StringSerializer, null)
                // Primitive elements use the typed decode calls, which take no previous value.
                dur = input.decodeIntElement(descriptor, 10)
                getCanceled = input.decodeBooleanElement(descriptor, 11)
                getSameTime = input.decodeBooleanElement(descriptor, 12)
                getPlannedOnly = input.decodeBooleanElement(descriptor, 13)
                getSimpleTrainComposition = input.decodeBooleanElement(descriptor, 14)
                getTrainComposition = input.decodeBooleanElement(descriptor, 15)
                getWithRtOnly = input.decodeBooleanElement(descriptor, 16)
                grp = input.decodeSerializableElement(descriptor, 17, serializers[17] as DeserializationStrategy<GroupMode>, null)
                jid = input.decodeNullableSerializableElement(descriptor, 18, StringSerializer, null)
                maxJny = input.decodeIntElement(descriptor, 19)
                minDur = input.decodeIntElement(descriptor, 20)
                per = input.decodeBooleanElement(descriptor, 21)
                pslMaxStops = input.decodeIntElement(descriptor, 22)
                psl = input.decodeSerializableElement(descriptor, 23, serializers[23] as DeserializationStrategy<PslMode>, null)
                qr = input.decodeNullableSerializableElement(descriptor, 24, StringSerializer, null)
                sort = input.decodeSerializableElement(descriptor, 25, serializers[25] as DeserializationStrategy<SortMode>, null)
                time = input.decodeNullableSerializableElement(descriptor, 26, StringSerializer, null)
                type = input.decodeSerializableElement(descriptor, 27, serializers[27] as DeserializationStrategy<StationBoardType>, null)
                wDays = input.decodeNullableSerializableElement(descriptor, 28, StringSerializer, null)
                zoom = input.decodeNullableSerializableElement(descriptor, 29, IntSerializer, null)
                // all 30 elements were read
                bitMask = 0x3FFFFFFF
            } else {
                // Indexed mode: the decoder reports element indices in any order and returns -1
                // when the structure is finished.
                while (loop) {
                    // Each index read sets its own bit. For example, input holding only dur and
                    // maxJny sets bits 10 and 19, giving the mask 0x400 or 0x80000 = 0x80400;
                    // every other element then takes its class default.
                    val index = input.decodeElementIndex(descriptor)
                    when (index) {
                        -1 -> loop = false
                        // The current local is passed as the previous value, which the decoder may
                        // build on if the element appears again.
                        0 -> { loc = input.decodeNullableSerializableElement(descriptor, 0, LocationRef.serializer(), loc); bitMask = bitMask or 1 }
                        1 -> { impL = input.decodeSerializableElement(descriptor, 1, serializers[1] as DeserializationStrategy<List<HciLocation>>, impL); bitMask = bitMask or 2 }
                        2 -> { jFlt = input.decodeSerializableElement(descriptor, 2, serializers[2] as DeserializationStrategy<List<JourneyFilter>>, jFlt); bitMask = bitMask or 4 }
                        3 -> { lFlt = input.decodeSerializableElement(descriptor, 3, serializers[3] as DeserializationStrategy<List<LocationFilter2>>, lFlt); bitMask = bitMask or 8 }
                        4 -> { stb = input.decodeNullableSerializableElement(descriptor, 4, LocationRef.serializer(), stb); bitMask = bitMask or 16 }
                        5 -> { aTimeS = input.decodeNullableSerializableElement(descriptor, 5, StringSerializer, aTimeS); bitMask = bitMask or 32 }
                        6 -> { dTimeS = input.decodeNullableSerializableElement(descriptor, 6, StringSerializer, dTimeS); bitMask = bitMask or 64 }
                        7 -> { date = input.decodeNullableSerializableElement(descriptor, 7, StringSerializer, date); bitMask = bitMask or 128 }
                        8 -> { dateB = input.decodeNullableSerializableElement(descriptor, 8, StringSerializer, dateB); bitMask = bitMask or 256 }
                        9 -> { dateE = input.decodeNullableSerializableElement(descriptor, 9, StringSerializer, dateE); bitMask = bitMask or 512 }
                        10 -> { dur = input.decodeIntElement(descriptor, 10); bitMask = bitMask or 1024 }
                        11 -> { getCanceled = input.decodeBooleanElement(descriptor, 11); bitMask = bitMask or 2048 }
                        12 -> { getSameTime = input.decodeBooleanElement(descriptor, 12); bitMask = bitMask or 4096 }
                        13 -> { getPlannedOnly = input.decodeBooleanElement(descriptor, 13); bitMask = bitMask or 8192 }
                        14 -> { getSimpleTrainComposition = input.decodeBooleanElement(descriptor, 14); bitMask = bitMask or 16384 }
                        // From bit 15 onward the mask uses a shift. 1 shl 15 equals 0x8000, the
                        // value the constructor tests for getTrainComposition.
                        15 -> { getTrainComposition = input.decodeBooleanElement(descriptor, 15); bitMask = bitMask or (1 shl 15) }
                        16 -> { getWithRtOnly = input.decodeBooleanElement(descriptor, 16); bitMask = bitMask or (1 shl 16) }
                        17 -> { grp = input.decodeSerializableElement(descriptor, 17, serializers[17] as DeserializationStrategy<GroupMode>, grp); bitMask = bitMask or (1 shl 17) }
                        18 -> { jid = input.decodeNullableSerializableElement(descriptor, 18, StringSerializer, jid); bitMask = bitMask or (1 shl 18) }
                        19 -> { maxJny = input.decodeIntElement(descriptor, 19); bitMask = bitMask or (1 shl 19) }
                        20 -> { minDur = input.decodeIntElement(descriptor, 20); bitMask = bitMask or (1 shl 20) }
                        21 -> { per = input.decodeBooleanElement(descriptor, 21); bitMask = bitMask or (1 shl 21) }
                        22 -> { pslMaxStops = input.decodeIntElement(descriptor, 22); bitMask = bitMask or (1 shl 22) }
                        23 -> { psl = input.decodeSerializableElement(descriptor, 23, serializers[23] as DeserializationStrategy<PslMode>, psl); bitMask = bitMask or (1 shl 23) }
                        24 -> { qr = input.decodeNullableSerializableElement(descriptor, 24, StringSerializer, qr); bitMask = bitMask or (1 shl 24) }
                        25 -> { sort = input.decodeSerializableElement(descriptor, 25, serializers[25] as DeserializationStrategy<SortMode>, sort); bitMask = bitMask or (1 shl 25) }
                        26 -> { time = input.decodeNullableSerializableElement(descriptor, 26, StringSerializer, time); bitMask = bitMask or (1 shl 26) }
                        27 -> { type = input.decodeSerializableElement(descriptor, 27, serializers[27] as DeserializationStrategy<StationBoardType>, type); bitMask = bitMask or (1 shl 27) }
                        28 -> { wDays = input.decodeNullableSerializableElement(descriptor, 28, StringSerializer, wDays); bitMask = bitMask or (1 shl 28) }
                        // Index 29 is the last one. Any other index the decoder returns ends
                        // decoding with UnknownFieldException.
                        29 -> { zoom = input.decodeNullableSerializableElement(descriptor, 29, IntSerializer, zoom); bitMask = bitMask or (1 shl 29) }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }

            // Closes the structure opened above, as the decoder contract requires after the last
            // element and before the object is built.
            input.endStructure(descriptor)

            // Builds the object through the seen-mask constructor, which then calls the primary
            // one. For each element whose bit is clear, the decoded placeholder is replaced by the
            // class default. For example, with bit 19 clear, maxJny becomes 50 instead of the
            // placeholder 0; with bit 11 clear, getCancelledJnys becomes true.
            return StationBoardRequest(
                seen = bitMask,
                dirLoc = loc,
                impLocL = impL,
                jnyFltrL = jFlt,
                locFltrL = lFlt,
                stbLoc = stb,
                aTimeS = aTimeS,
                dTimeS = dTimeS,
                date = date,
                dateB = dateB,
                dateE = dateE,
                dur = dur,
                getCancelledJnys = getCanceled,
                getJnySameTime = getSameTime,
                getPlannedOnly = getPlannedOnly,
                getSimpleTrainComposition = getSimpleTrainComposition,
                getTrainComposition = getTrainComposition,
                getWithRtOnly = getWithRtOnly,
                grpMode = grp,
                jid = jid,
                maxJny = maxJny,
                minDur = minDur,
                per = per,
                pslMaxStops = pslMaxStops,
                pslMode = psl,
                qrCode = qr,
                sort = sort,
                time = time,
                type = type,
                wDays = wDays,
                zoom = zoom,
            )
        }

        /**
         * Encoding mirrors decoding: open the structure, let write emit the elements that are
         * needed, then close it.
         */
        override fun serialize(encoder: Encoder, value: StationBoardRequest) {
            val output = encoder.beginStructure(descriptor)
            write(value, output, descriptor)
            output.endStructure(descriptor)
        }
    }
}
