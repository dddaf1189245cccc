// The hand-written serializer uses helpers that the serialization runtime keeps internal.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(InternalSerializationApi::class)

package talnolor

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Decoding and encoding go through the hand-written Serializer object below rather than generated
 * code. Every element is addressed by the same index from 0 to 38 in the descriptor, the decoding
 * constructor, deserialize, childSerializers, the companion serializers array and writeSelf.
 * Adding, removing or reordering a property means changing all of them in step.
 */
@Serializable(with = ServerInfoResult.Serializer::class)
class ServerInfoResult : HCIServiceResult {

    /**
     * Leaves every property at the initializer on its declaration: empty lists for list elements,
     * null for objects and strings, and Encoding.UNKNOWN for enc. These are the same defaults the
     * decoding constructor substitutes, and the same values writeSelf treats as skippable.
     */
    constructor() : super()

    // seen1 and seen2 flag which of the 39 elements were present; missing ones get their defaults.
    constructor(
        seen1: Int, seen2: Int,
        cFilterActionL: List<HciClientFilter>?,
        cFltrRefL: List<Int>?,
        common: CommonBlock?,
        conGrpSettings: ConnectionScoreGroupSettings?,
        contentStyleTplL: List<HCIContentStyleTemplate>?,
        euspRegL: List<EuSpiritRegion>?,
        eventGroupL: List<EventGroup>?,
        groupL: Group?,
        it: List<String>?,
        jnyRemarkL: List<Int>?,
        mapInstanceL: List<HciMapInstance>?,
        mapLayerConfL: List<HciMapConfig>?,
        mapRequestL: List<HciMapRequest>?,
        msps: List<Msp>?,
        netMapGrpL: List<NetworkMapGroup>?,
        newsFeed: HciNewsFeed?,
        opL: List<HCIOperator>?,
        poolInfoL: List<HciPoolInfo>?,
        propL: List<KeyValueItem>?,
        regL: List<Reg>?,
        reqParamGrpL: List<ReqParamGroup>?,
        rtSources: List<RealtimeDataSource>?,
        serverInfo: HciServerInformation?,
        techMsgL: List<String>?,
        weatherConfig: HciWeatherConfig?,
        appHintFtr: String?,
        atRes: String?,
        clientVersion: String?,
        delfiServerType: String?,
        enc: Encoding?,
        enrichmentProxyInfo: String?,
        fpB: String?,
        fpE: String?,
        hciVersion: String?,
        planrtTS: String?,
        raaInfo: String?,
        sD: String?,
        sT: String?,
        serverVersion: String?
    ) : super(0) {
        // Element i below 32 is tested with bit 1 shl i of seen1. For example, if deserialize read
        // only cFltrRefL and enc, seen1 is 2 or 536870912, which is 536870914. This test then
        // gives 0, so cFilterActionL falls back to an empty list, while cFltrRefL and enc keep
        // their decoded values. The property initializers have already run before this body, so
        // each branch here overrides them.
        if ((seen1 and 1) == 0) {
            this.cFilterActionL = listOf()
        } else {
            // When the bit is set, the passed value is taken as is, including null. Only a clear
            // bit triggers the default.
            this.cFilterActionL = cFilterActionL
        }
        if ((seen1 and 2) == 0) {
            this.cFltrRefL = listOf()
        } else {
            this.cFltrRefL = cFltrRefL
        }
        if ((seen1 and 4) == 0) {
            // Object elements default to null rather than to an empty instance, which matches the
            // null test writeSelf uses to skip them.
            this.common = null
        } else {
            this.common = common
        }
        if ((seen1 and 8) == 0) {
            this.conGrpSettings = null
        } else {
            this.conGrpSettings = conGrpSettings
        }
        if ((seen1 and 16) == 0) {
            this.contentStyleTplL = listOf()
        } else {
            this.contentStyleTplL = contentStyleTplL
        }
        if ((seen1 and 32) == 0) {
            this.euspRegL = listOf()
        } else {
            this.euspRegL = euspRegL
        }
        if ((seen1 and 64) == 0) {
            this.eventGroupL = listOf()
        } else {
            this.eventGroupL = eventGroupL
        }
        if ((seen1 and 128) == 0) {
            this.groupL = null
        } else {
            this.groupL = groupL
        }
        if ((seen1 and 256) == 0) {
            // The property is named it. deserialize fills this parameter from its local itList.
            this.it = listOf()
        } else {
            this.it = it
        }
        if ((seen1 and 512) == 0) {
            this.jnyRemarkL = listOf()
        } else {
            this.jnyRemarkL = jnyRemarkL
        }
        if ((seen1 and 1024) == 0) {
            this.mapInstanceL = listOf()
        } else {
            this.mapInstanceL = mapInstanceL
        }
        if ((seen1 and 2048) == 0) {
            this.mapLayerConfL = listOf()
        } else {
            this.mapLayerConfL = mapLayerConfL
        }
        if ((seen1 and 4096) == 0) {
            this.mapRequestL = listOf()
        } else {
            this.mapRequestL = mapRequestL
        }
        if ((seen1 and 8192) == 0) {
            this.msps = listOf()
        } else {
            this.msps = msps
        }
        if ((seen1 and 16384) == 0) {
            this.netMapGrpL = listOf()
        } else {
            this.netMapGrpL = netMapGrpL
        }
        if ((seen1 and 32768) == 0) {
            this.newsFeed = null
        } else {
            this.newsFeed = newsFeed
        }
        if ((seen1 and 65536) == 0) {
            this.opL = listOf()
        } else {
            this.opL = opL
        }
        if ((seen1 and 131072) == 0) {
            this.poolInfoL = listOf()
        } else {
            this.poolInfoL = poolInfoL
        }
        if ((seen1 and 262144) == 0) {
            this.propL = listOf()
        } else {
            this.propL = propL
        }
        if ((seen1 and 524288) == 0) {
            this.regL = listOf()
        } else {
            this.regL = regL
        }
        if ((seen1 and 1048576) == 0) {
            this.reqParamGrpL = listOf()
        } else {
            this.reqParamGrpL = reqParamGrpL
        }
        if ((seen1 and 2097152) == 0) {
            this.rtSources = listOf()
        } else {
            this.rtSources = rtSources
        }
        if ((seen1 and 4194304) == 0) {
            this.serverInfo = null
        } else {
            this.serverInfo = serverInfo
        }
        if ((seen1 and 8388608) == 0) {
            this.techMsgL = listOf()
        } else {
            this.techMsgL = techMsgL
        }
        if ((seen1 and 16777216) == 0) {
            this.weatherConfig = null
        } else {
            this.weatherConfig = weatherConfig
        }
        if ((seen1 and 33554432) == 0) {
            this.appHintFtr = null
        } else {
            this.appHintFtr = appHintFtr
        }
        if ((seen1 and 67108864) == 0) {
            this.atRes = null
        } else {
            this.atRes = atRes
        }
        if ((seen1 and 134217728) == 0) {
            this.clientVersion = null
        } else {
            this.clientVersion = clientVersion
        }
        if ((seen1 and 268435456) == 0) {
            this.delfiServerType = null
        } else {
            this.delfiServerType = delfiServerType
        }
        if ((seen1 and 536870912) == 0) {
            // enc is the only element whose default is neither an empty list nor null.
            // Encoding.UNKNOWN here must stay equal to the value writeSelf compares against for
            // element 29, or an omitted enc would not read back as the value that caused it to be
            // omitted.
            this.enc = Encoding.UNKNOWN
        } else {
            this.enc = enc
        }
        if ((seen1 and 1073741824) == 0) {
            this.enrichmentProxyInfo = null
        } else {
            this.enrichmentProxyInfo = enrichmentProxyInfo
        }
        // Integer.MIN_VALUE has only bit 31 set, so this tests element 31, fpB. The masked value
        // is negative when the bit is set, which is why the test is written as == 0 and not as a
        // greater-than-zero check.
        if ((seen1 and Integer.MIN_VALUE) == 0) {
            this.fpB = null
        } else {
            this.fpB = fpB
        }
        // Elements 32 to 38 use seen2 with bit 1 shl (index minus 32). fpE at index 32 is bit 1
        // and serverVersion at index 38 is bit 64.
        if ((seen2 and 1) == 0) {
            this.fpE = null
        } else {
            this.fpE = fpE
        }
        if ((seen2 and 2) == 0) {
            this.hciVersion = null
        } else {
            this.hciVersion = hciVersion
        }
        if ((seen2 and 4) == 0) {
            this.planrtTS = null
        } else {
            this.planrtTS = planrtTS
        }
        if ((seen2 and 8) == 0) {
            this.raaInfo = null
        } else {
            this.raaInfo = raaInfo
        }
        if ((seen2 and 16) == 0) {
            this.sD = null
        } else {
            this.sD = sD
        }
        if ((seen2 and 32) == 0) {
            this.sT = null
        } else {
            this.sT = sT
        }
        // No seen2 bit above 64 is tested, because the descriptor has no element beyond index 38.
        if ((seen2 and 64) == 0) {
            this.serverVersion = null
        } else {
            this.serverVersion = serverVersion
        }
    }

    /**
     * Element 0, seen1 bit 1. It is private with no getter, so only this class reads it, which
     * includes the nested Serializer and the companion's writeSelf.
     */
    private var cFilterActionL: List<HciClientFilter>? = listOf()

    /**
     * Element 1, a list of Int, seen1 bit 2.
     */
    private var cFltrRefL: List<Int>? = listOf()
    /**
     * Returns the stored reference itself, not a copy. After decoding, that reference is the
     * ArrayList built by the list serializer.
     */
    fun getCFltrRefL(): List<Int>? = cFltrRefL

    /**
     * Element 2, seen1 bit 4. It is read and written with CommonBlock.Serializer named directly,
     * because its slot in the companion array is null.
     */
    private var common: CommonBlock? = null
    fun getCommon(): CommonBlock? = common

    /**
     * Element 3, seen1 bit 8. It is read and written with
     * ConnectionScoreGroupSettings.serializer(), which childSerializers wraps as nullable.
     */
    private var conGrpSettings: ConnectionScoreGroupSettings? = null
    fun getConGrpSettings(): ConnectionScoreGroupSettings? = conGrpSettings

    /**
     * Element 4, seen1 bit 16, using the list serializer in companion slot 4.
     */
    private var contentStyleTplL: List<HCIContentStyleTemplate>? = listOf()
    fun getContentStyleTplL(): List<HCIContentStyleTemplate>? = contentStyleTplL

    /**
     * Element 5, seen1 bit 32. It is private with no getter.
     */
    private var euspRegL: List<EuSpiritRegion>? = listOf()

    /**
     * Element 6, seen1 bit 64.
     */
    private var eventGroupL: List<EventGroup>? = listOf()
    fun getEventGroupL(): List<EventGroup>? = eventGroupL

    /**
     * Element 7, seen1 bit 128. It holds a single Group, not a list: it defaults to null and is
     * handled with Group.serializer() rather than a list serializer.
     */
    private var groupL: Group? = null

    /**
     * Element 8, seen1 bit 256, a list of strings read through
     * ArrayListSerializer(StringSerializer).
     */
    private var it: List<String>? = listOf()

    /**
     * Element 9, seen1 bit 512, a list of Int with its own ArrayListSerializer(IntSerializer)
     * instance in the companion array.
     */
    private var jnyRemarkL: List<Int>? = listOf()

    /**
     * Elements 10, 11 and 12 are list elements with getters, using seen1 bits 1024, 2048 and 4096
     * and companion slots of the same index.
     */
    private var mapInstanceL: List<HciMapInstance>? = listOf()
    fun getMapInstanceL(): List<HciMapInstance>? = mapInstanceL

    private var mapLayerConfL: List<HciMapConfig>? = listOf()
    fun getMapLayerConfL(): List<HciMapConfig>? = mapLayerConfL

    private var mapRequestL: List<HciMapRequest>? = listOf()
    fun getMapRequestL(): List<HciMapRequest>? = mapRequestL

    /**
     * Element 13, seen1 bit 8192. It is private with no getter.
     */
    private var msps: List<Msp>? = listOf()

    /**
     * Element 14, seen1 bit 16384.
     */
    private var netMapGrpL: List<NetworkMapGroup>? = listOf()
    fun getNetMapGrpL(): List<NetworkMapGroup>? = netMapGrpL

    /**
     * Element 15, seen1 bit 32768. It is a single object that defaults to null and uses
     * HciNewsFeed.serializer().
     */
    private var newsFeed: HciNewsFeed? = null
    fun getNewsFeed(): HciNewsFeed? = newsFeed

    /**
     * Elements 16 and 17 are list elements without getters, using seen1 bits 65536 and 131072.
     */
    private var opL: List<HCIOperator>? = listOf()

    private var poolInfoL: List<HciPoolInfo>? = listOf()

    /**
     * Element 18, seen1 bit 262144. Its getter exposes the decoded list directly.
     */
    private var propL: List<KeyValueItem>? = listOf()
    fun getPropL(): List<KeyValueItem>? = propL

    /**
     * Elements 19, 20 and 21 are lists without getters, using seen1 bits 524288, 1048576 and
     * 2097152.
     */
    private var regL: List<Reg>? = listOf()

    private var reqParamGrpL: List<ReqParamGroup>? = listOf()

    private var rtSources: List<RealtimeDataSource>? = listOf()

    /**
     * Element 22, seen1 bit 4194304. Like element 2, it is handled by a serializer object
     * referenced directly, HciServerInformation.Serializer.
     */
    private var serverInfo: HciServerInformation? = null

    /**
     * Element 23, seen1 bit 8388608, the second list of strings besides element 8.
     */
    private var techMsgL: List<String>? = listOf()

    /**
     * Element 24, seen1 bit 16777216. It is an object defaulting to null.
     */
    private var weatherConfig: HciWeatherConfig? = null

    /**
     * Elements 25 to 28 and 30 to 38 are nullable strings. Each is read with
     * decodeNullableSerializableElement and StringSerializer and omitted by writeSelf while null.
     */
    private var appHintFtr: String? = null

    private var atRes: String? = null

    private var clientVersion: String? = null

    private var delfiServerType: String? = null

    /**
     * Element 29, seen1 bit 536870912. It is read and written with the enum serializer in
     * companion slot 29.
     */
    private var enc: Encoding? = Encoding.UNKNOWN

    private var enrichmentProxyInfo: String? = null

    /**
     * Element 31, the last element tracked in seen1, using bit Integer.MIN_VALUE.
     */
    private var fpB: String? = null

    /**
     * Element 32, the first element tracked in seen2, using bit 1.
     */
    private var fpE: String? = null

    private var hciVersion: String? = null

    private var planrtTS: String? = null

    private var raaInfo: String? = null

    private var sD: String? = null

    private var sT: String? = null

    /**
     * Element 38, the last element, seen2 bit 64.
     */
    private var serverVersion: String? = null

    /**
     * A singleton implementing GeneratedSerializer, an interface the runtime keeps internal.
     * Besides descriptor, deserialize and serialize, it supplies childSerializers and
     * typeParametersSerializers.
     */
    object Serializer : GeneratedSerializer<ServerInfoResult> {
        /**
         * Built once when the object is initialized, so every encode and decode shares one
         * descriptor.
         */
        override val descriptor: SerialDescriptor = run {
            // The descriptor receives this serializer so it can take element descriptors from
            // childSerializers when asked. The element count of 39 must equal the number of
            // addElement calls below.
            val d = PluginGeneratedSerialDescriptor(
                "de.talnolor.hci.model.HCIServiceResult_ServerInfo",
                this,
                39
            )
            // The order of these calls fixes each element's index, here 0, and the name is the key
            // a name-based format looks up. Every element is marked optional, which matches the
            // constructor supplying a default for each missing one.
            d.addElement("cFilterActionL", isOptional = true)
            d.addElement("cFltrRefL", isOptional = true)
            d.addElement("common", isOptional = true)
            d.addElement("conGrpSettings", isOptional = true)
            d.addElement("contentStyleTplL", isOptional = true)
            d.addElement("euspRegL", isOptional = true)
            d.addElement("eventGroupL", isOptional = true)
            d.addElement("groupL", isOptional = true)
            // Index 8, whose key is "it". deserialize keeps it in the local itList.
            d.addElement("it", isOptional = true)
            d.addElement("jnyRemarkL", isOptional = true)
            d.addElement("mapInstanceL", isOptional = true)
            d.addElement("mapLayerConfL", isOptional = true)
            d.addElement("mapRequestL", isOptional = true)
            d.addElement("msps", isOptional = true)
            d.addElement("netMapGrpL", isOptional = true)
            d.addElement("newsFeed", isOptional = true)
            d.addElement("opL", isOptional = true)
            d.addElement("poolInfoL", isOptional = true)
            d.addElement("propL", isOptional = true)
            d.addElement("regL", isOptional = true)
            d.addElement("reqParamGrpL", isOptional = true)
            d.addElement("rtSources", isOptional = true)
            d.addElement("serverInfo", isOptional = true)
            d.addElement("techMsgL", isOptional = true)
            d.addElement("weatherConfig", isOptional = true)
            d.addElement("appHintFtr", isOptional = true)
            d.addElement("atRes", isOptional = true)
            d.addElement("clientVersion", isOptional = true)
            d.addElement("delfiServerType", isOptional = true)
            // Index 29, the only element whose default is an enum constant rather than null or an
            // empty list.
            d.addElement("enc", isOptional = true)
            d.addElement("enrichmentProxyInfo", isOptional = true)
            // Index 31, the last element whose presence is recorded in seen1.
            d.addElement("fpB", isOptional = true)
            // Index 32, the first element whose presence is recorded in seen2.
            d.addElement("fpE", isOptional = true)
            d.addElement("hciVersion", isOptional = true)
            d.addElement("planrtTS", isOptional = true)
            d.addElement("raaInfo", isOptional = true)
            d.addElement("sD", isOptional = true)
            d.addElement("sT", isOptional = true)
            // Index 38, the last of the 39 elements.
            d.addElement("serverVersion", isOptional = true)
            // The run block returns the filled descriptor as the property value.
            d
        }

        /**
         * Collects each element into a local and records which indices arrived in seen1 and seen2.
         * It then hands both masks and all values to the decoding constructor, which substitutes
         * defaults for the rest. Because nothing is required, an empty object yields the same
         * property values as the no-argument constructor.
         */
        override fun deserialize(decoder: Decoder): ServerInfoResult {
            // Both masks start at 0, meaning nothing has been read yet. Bits are only ever ORed
            // in, so recording one element never clears another.
            var seen1 = 0
            var seen2 = 0
            val desc = descriptor
            // Refers to the companion array. Its entries are non-null at the list indices and at
            // 29, and only those indices are read from it below.
            val elementSerializers: Array<KSerializer<*>?> = serializers
            // Opens the structure. The matching endStructure after the reads uses the same
            // descriptor.
            val input = decoder.beginStructure(desc)
            // The locals start as null. That null never reaches a property unless the matching bit
            // is set, since the constructor ignores a local whose bit is clear. Each local also
            // serves as previousValue when its index repeats.
            var cFilterActionL: ArrayList<HciClientFilter>? = null
            var cFltrRefL: ArrayList<Int>? = null
            var common: CommonBlock? = null
            var conGrpSettings: ConnectionScoreGroupSettings? = null
            var contentStyleTplL: ArrayList<HCIContentStyleTemplate>? = null
            var euspRegL: ArrayList<EuSpiritRegion>? = null
            var eventGroupL: ArrayList<EventGroup>? = null
            var groupL: Group? = null
            // Holds element 8 and is passed as the constructor's it argument.
            var itList: ArrayList<String>? = null
            var jnyRemarkL: ArrayList<Int>? = null
            var mapInstanceL: ArrayList<HciMapInstance>? = null
            var mapLayerConfL: ArrayList<HciMapConfig>? = null
            var mapRequestL: ArrayList<HciMapRequest>? = null
            var msps: ArrayList<Msp>? = null
            var netMapGrpL: ArrayList<NetworkMapGroup>? = null
            var newsFeed: HciNewsFeed? = null
            var opL: ArrayList<HCIOperator>? = null
            var poolInfoL: ArrayList<HciPoolInfo>? = null
            var propL: ArrayList<KeyValueItem>? = null
            var regL: ArrayList<Reg>? = null
            var reqParamGrpL: ArrayList<ReqParamGroup>? = null
            var rtSources: ArrayList<RealtimeDataSource>? = null
            var serverInfo: HciServerInformation? = null
            var techMsgL: ArrayList<String>? = null
            var weatherConfig: HciWeatherConfig? = null
            var appHintFtr: String? = null
            var atRes: String? = null
            var clientVersion: String? = null
            var delfiServerType: String? = null
            var enc: Encoding? = null
            var enrichmentProxyInfo: String? = null
            var fpB: String? = null
            var fpE: String? = null
            var hciVersion: String? = null
            var planrtTS: String? = null
            var raaInfo: String? = null
            var sD: String? = null
            var sT: String? = null
            var serverVersion: String? = null
            // This is true only when the format undertakes to deliver every element in index order
            // without reporting indices, so this branch reads each one exactly once. Afterwards
            // seen1 is -1, with all 32 bits set including Integer.MIN_VALUE, and seen2 is 127,
            // bits 0 to 6. The constructor therefore keeps every decoded value.
            if (input.decodeSequentially()) {
                // previousValue is null because in this branch each element is read only once. The
                // serializer is widened to DeserializationStrategy<Any?> to come out of the array,
                // so the result is cast back to the list type.
                cFilterActionL = input.decodeSerializableElement(
                    desc,
                    0,
                    elementSerializers[0] as DeserializationStrategy<Any?>,
                    null
                ) as ArrayList<HciClientFilter>?
                seen1 = seen1 or 1
                cFltrRefL = input.decodeSerializableElement(
                    desc,
                    1,
                    elementSerializers[1] as DeserializationStrategy<Any?>,
                    null
                ) as ArrayList<Int>?
                seen1 = seen1 or 2
                // Objects and strings go through decodeNullableSerializableElement, so an explicit
                // null in the input is accepted and stored with its bit set. Lists and enc use
                // decodeSerializableElement with the array serializer and no nullable wrapper.
                common = input.decodeNullableSerializableElement(
                    desc,
                    2,
                    CommonBlock.Serializer,
                    null
                )
                seen1 = seen1 or 4
                conGrpSettings = input.decodeNullableSerializableElement(
                    desc,
                    3,
                    ConnectionScoreGroupSettings.serializer(),
                    null
                )
                seen1 = seen1 or 8
                contentStyleTplL = input.decodeSerializableElement(
                    desc,
                    4,
                    elementSerializers[4] as DeserializationStrategy<Any?>,
                    null
                ) as ArrayList<HCIContentStyleTemplate>?
                seen1 = seen1 or 16
                euspRegL = input.decodeSerializableElement(
                    desc,
                    5,
                    elementSerializers[5] as DeserializationStrategy<Any?>,
                    null
                ) as ArrayList<EuSpiritRegion>?
                seen1 = seen1 or 32
                eventGroupL = input.decodeSerializableElement(
                    desc,
                    6,
                    elementSerializers[6] as DeserializationStrategy<Any?>,
                    null
                ) as ArrayList<EventGroup>?
                seen1 = seen1 or 64
                groupL = input.decodeNullableSerializableElement(
                    desc,
                    7,
                    Group.serializer(),
                    null
                )
                seen1 = seen1 or 128
                itList = input.decodeSerializableElement(
                    desc,
                    8,
                    elementSerializers[8] as DeserializationStrategy<Any?>,
                    null
                ) as ArrayList<String>?
                seen1 = seen1 or 256
                jnyRemarkL = input.decodeSerializableElement(
                    desc,
                    9,
                    elementSerializers[9] as DeserializationStrategy<Any?>,
                    null
                ) as ArrayList<Int>?
                seen1 = seen1 or 512
                mapInstanceL = input.decodeSerializableElement(
                    desc,
                    10,
                    elementSerializers[10] as DeserializationStrategy<Any?>,
                    null
                ) as ArrayList<HciMapInstance>?
                seen1 = seen1 or 1024
                mapLayerConfL = input.decodeSerializableElement(
                    desc,
                    11,
                    elementSerializers[11] as DeserializationStrategy<Any?>,
                    null
                ) as ArrayList<HciMapConfig>?
                seen1 = seen1 or 2048
                mapRequestL = input.decodeSerializableElement(
                    desc,
                    12,
                    elementSerializers[12] as DeserializationStrategy<Any?>,
                    null
                ) as ArrayList<HciMapRequest>?
                seen1 = seen1 or 4096
                msps = input.decodeSerializableElement(
                    desc,
                    13,
                    elementSerializers[13] as DeserializationStrategy<Any?>,
                    null
                ) as ArrayList<Msp>?
                seen1 = seen1 or 8192
                netMapGrpL = input.decodeSerializableElement(
                    desc,
                    14,
                    elementSerializers[14] as DeserializationStrategy<Any?>,
                    null
                ) as ArrayList<NetworkMapGroup>?
                seen1 = seen1 or 16384
                newsFeed = input.decodeNullableSerializableElement(
                    desc,
                    15,
                    HciNewsFeed.serializer(),
                    null
                )
                seen1 = seen1 or 32768
                opL = input.decodeSerializableElement(
                    desc,
                    16,
                    elementSerializers[16] as DeserializationStrategy<Any?>,
                    null
                ) as ArrayList<HCIOperator>?
                seen1 = seen1 or 65536
                poolInfoL = input.decodeSerializableElement(
                    desc,
                    17,
                    elementSerializers[17] as DeserializationStrategy<Any?>,
                    null
                ) as ArrayList<HciPoolInfo>?
                seen1 = seen1 or 131072
                propL = input.decodeSerializableElement(
                    desc,
                    18,
                    elementSerializers[18] as DeserializationStrategy<Any?>,
                    null
                ) as ArrayList<KeyValueItem>?
                seen1 = seen1 or 262144
                regL = input.decodeSerializableElement(
                    desc,
                    19,
                    elementSerializers[19] as DeserializationStrategy<Any?>,
                    null
                ) as ArrayList<Reg>?
                seen1 = seen1 or 524288
                reqParamGrpL = input.decodeSerializableElement(
                    desc,
                    20,
                    elementSerializers[20] as DeserializationStrategy<Any?>,
                    null
                ) as ArrayList<ReqParamGroup>?
                seen1 = seen1 or 1048576
                rtSources = input.decodeSerializableElement(
                    desc,
                    21,
                    elementSerializers[21] as DeserializationStrategy<Any?>,
                    null
                ) as ArrayList<RealtimeDataSource>?
                seen1 = seen1 or 2097152
                serverInfo = input.decodeNullableSerializableElement(
                    desc,
                    22,
                    HciServerInformation.Serializer,
                    null
                )
                seen1 = seen1 or 4194304
                techMsgL = input.decodeSerializableElement(
                    desc,
                    23,
                    elementSerializers[23] as DeserializationStrategy<Any?>,
                    null
                ) as ArrayList<String>?
                seen1 = seen1 or 8388608
                weatherConfig = input.decodeNullableSerializableElement(
                    desc,
                    24,
                    HciWeatherConfig.serializer(),
                    null
                )
                seen1 = seen1 or 16777216
                appHintFtr = input.decodeNullableSerializableElement(
                    desc,
                    25,
                    StringSerializer,
                    null
                )
                seen1 = seen1 or 33554432
                atRes = input.decodeNullableSerializableElement(
                    desc,
                    26,
                    StringSerializer,
                    null
                )
                seen1 = seen1 or 67108864
                clientVersion = input.decodeNullableSerializableElement(
                    desc,
                    27,
                    StringSerializer,
                    null
                )
                seen1 = seen1 or 134217728
                delfiServerType = input.decodeNullableSerializableElement(
                    desc,
                    28,
                    StringSerializer,
                    null
                )
                seen1 = seen1 or 268435456
                // enc uses the enum serializer from slot 29, and the Any? result is cast to
                // Encoding?.
                enc = input.decodeSerializableElement(
                    desc,
                    29,
                    elementSerializers[29] as DeserializationStrategy<Any?>,
                    null
                ) as Encoding?
                seen1 = seen1 or 536870912
                enrichmentProxyInfo = input.decodeNullableSerializableElement(
                    desc,
                    30,
                    StringSerializer,
                    null
                )
                seen1 = seen1 or 1073741824
                fpB = input.decodeNullableSerializableElement(
                    desc,
                    31,
                    StringSerializer,
                    null
                )
                // Setting bit 31 makes seen1 negative. The constructor tests that bit with the
                // same mask, so the sign does no harm.
                seen1 = seen1 or Integer.MIN_VALUE
                fpE = input.decodeNullableSerializableElement(
                    desc,
                    32,
                    StringSerializer,
                    null
                )
                // From fpE onward, presence bits go into seen2, starting at 1.
                seen2 = seen2 or 1
                hciVersion = input.decodeNullableSerializableElement(
                    desc,
                    33,
                    StringSerializer,
                    null
                )
                seen2 = seen2 or 2
                planrtTS = input.decodeNullableSerializableElement(
                    desc,
                    34,
                    StringSerializer,
                    null
                )
                seen2 = seen2 or 4
                raaInfo = input.decodeNullableSerializableElement(
                    desc,
                    35,
                    StringSerializer,
                    null
                )
                seen2 = seen2 or 8
                sD = input.decodeNullableSerializableElement(
                    desc,
                    36,
                    StringSerializer,
                    null
                )
                seen2 = seen2 or 16
                sT = input.decodeNullableSerializableElement(
                    desc,
                    37,
                    StringSerializer,
                    null
                )
                seen2 = seen2 or 32
                serverVersion = input.decodeNullableSerializableElement(
                    desc,
                    38,
                    StringSerializer,
                    null
                )
                // serverVersion completes seen2 at 127.
                seen2 = seen2 or 64
            } else {
                // Otherwise the format reports which element comes next, in the order the input
                // holds them. Elements may be absent or appear more than once.
                var reading = true
                while (reading) {
                    // Returns an element index from the descriptor, or -1 when the structure has
                    // no more elements. Any other value, such as an index above 38, reaches the
                    // else branch and throws UnknownFieldException.
                    val index = input.decodeElementIndex(desc)
                    when (index) {
                        -1 -> {
                            // Leaves the loop instead of returning, so endStructure below still
                            // runs.
                            reading = false
                        }
                        // Example: input holding only cFltrRefL and then enc yields the indices 1,
                        // 29 and -1. seen1 ends as 2 or 536870912, which is 536870914, and seen2
                        // stays 0, so every other property gets its default.
                        0 -> {
                            seen1 = seen1 or 1
                            // The value read so far is passed as previousValue. If index 0 appears
                            // twice, the list serializer receives the first result, and what it
                            // keeps depends on that serializer.
                            cFilterActionL = input.decodeSerializableElement(
                                desc,
                                0,
                                elementSerializers[0] as DeserializationStrategy<Any?>,
                                cFilterActionL
                            ) as ArrayList<HciClientFilter>?
                        }
                        1 -> {
                            seen1 = seen1 or 2
                            cFltrRefL = input.decodeSerializableElement(
                                desc,
                                1,
                                elementSerializers[1] as DeserializationStrategy<Any?>,
                                cFltrRefL
                            ) as ArrayList<Int>?
                        }
                        // In this case the bit is set after the read, while cases 0, 1, 3 and 32
                        // to 38 set it before. Both orders give the same masks, because a failing
                        // read throws out of deserialize and no object is built.
                        2 -> {
                            common = input.decodeNullableSerializableElement(
                                desc,
                                2,
                                CommonBlock.Serializer,
                                common
                            )
                            seen1 = seen1 or 4
                        }
                        3 -> {
                            // Same element and serializer as the sequential branch, but the
                            // earlier value of conGrpSettings is passed as previousValue.
                            seen1 = seen1 or 8
                            conGrpSettings = input.decodeNullableSerializableElement(
                                desc,
                                3,
                                ConnectionScoreGroupSettings.serializer(),
                                conGrpSettings
                            )
                        }
                        4 -> {
                            contentStyleTplL = input.decodeSerializableElement(
                                desc,
                                4,
                                elementSerializers[4] as DeserializationStrategy<Any?>,
                                contentStyleTplL
                            ) as ArrayList<HCIContentStyleTemplate>?
                            seen1 = seen1 or 16
                        }
                        5 -> {
                            euspRegL = input.decodeSerializableElement(
                                desc,
                                5,
                                elementSerializers[5] as DeserializationStrategy<Any?>,
                                euspRegL
                            ) as ArrayList<EuSpiritRegion>?
                            seen1 = seen1 or 32
                        }
                        6 -> {
                            eventGroupL = input.decodeSerializableElement(
                                desc,
                                6,
                                elementSerializers[6] as DeserializationStrategy<Any?>,
                                eventGroupL
                            ) as ArrayList<EventGroup>?
                            seen1 = seen1 or 64
                        }
                        7 -> {
                            groupL = input.decodeNullableSerializableElement(
                                desc,
                                7,
                                Group.serializer(),
                                groupL
                            )
                            seen1 = seen1 or 128
                        }
                        8 -> {
                            // Writes into itList, the same local the sequential branch fills for
                            // index 8.
                            itList = input.decodeSerializableElement(
                                desc,
                                8,
                                elementSerializers[8] as DeserializationStrategy<Any?>,
                                itList
                            ) as ArrayList<String>?
                            seen1 = seen1 or 256
                        }
                        9 -> {
                            jnyRemarkL = input.decodeSerializableElement(
                                desc,
                                9,
                                elementSerializers[9] as DeserializationStrategy<Any?>,
                                jnyRemarkL
                            ) as ArrayList<Int>?
                            seen1 = seen1 or 512
                        }
                        10 -> {
                            mapInstanceL = input.decodeSerializableElement(
                                desc,
                                10,
                                elementSerializers[10] as DeserializationStrategy<Any?>,
                                mapInstanceL
                            ) as ArrayList<HciMapInstance>?
                            seen1 = seen1 or 1024
                        }
                        11 -> {
                            mapLayerConfL = input.decodeSerializableElement(
                                desc,
                                11,
                                elementSerializers[11] as DeserializationStrategy<Any?>,
                                mapLayerConfL
                            ) as ArrayList<HciMapConfig>?
                            seen1 = seen1 or 2048
                        }
                        12 -> {
                            mapRequestL = input.decodeSerializableElement(
                                desc,
                                12,
                                elementSerializers[12] as DeserializationStrategy<Any?>,
                                mapRequestL
                            ) as ArrayList<HciMapRequest>?
                            seen1 = seen1 or 4096
                        }
                        13 -> {
                            msps = input.decodeSerializableElement(
                                desc,
                                13,
                                elementSerializers[13] as DeserializationStrategy<Any?>,
                                msps
                            ) as ArrayList<Msp>?
                            seen1 = seen1 or 8192
                        }
                        14 -> {
                            netMapGrpL = input.decodeSerializableElement(
                                desc,
                                14,
                                elementSerializers[14] as DeserializationStrategy<Any?>,
                                netMapGrpL
                            ) as ArrayList<NetworkMapGroup>?
                            seen1 = seen1 or 16384
                        }
                        // newsFeed is one of the objects handled with the nullable decode call, so
                        // a null in the input clears any earlier value.
                        15 -> {
                            newsFeed = input.decodeNullableSerializableElement(
                                desc,
                                15,
                                HciNewsFeed.serializer(),
                                newsFeed
                            )
                            seen1 = seen1 or 32768
                        }
                        16 -> {
                            opL = input.decodeSerializableElement(
                                desc,
                                16,
                                elementSerializers[16] as DeserializationStrategy<Any?>,
                                opL
                            ) as ArrayList<HCIOperator>?
                            seen1 = seen1 or 65536
                        }
                        17 -> {
                            poolInfoL = input.decodeSerializableElement(
                                desc,
                                17,
                                elementSerializers[17] as DeserializationStrategy<Any?>,
                                poolInfoL
                            ) as ArrayList<HciPoolInfo>?
                            seen1 = seen1 or 131072
                        }
                        18 -> {
                            propL = input.decodeSerializableElement(
                                desc,
                                18,
                                elementSerializers[18] as DeserializationStrategy<Any?>,
                                propL
                            ) as ArrayList<KeyValueItem>?
                            seen1 = seen1 or 262144
                        }
                        19 -> {
                            regL = input.decodeSerializableElement(
                                desc,
                                19,
                                elementSerializers[19] as DeserializationStrategy<Any?>,
                                regL
                            ) as ArrayList<Reg>?
                            seen1 = seen1 or 524288
                        }
                        20 -> {
                            reqParamGrpL = input.decodeSerializableElement(
                                desc,
                                20,
                                elementSerializers[20] as DeserializationStrategy<Any?>,
                                reqParamGrpL
                            ) as ArrayList<ReqParamGroup>?
                            seen1 = seen1 or 1048576
                        }
                        21 -> {
                            rtSources = input.decodeSerializableElement(
                                desc,
                                21,
                                elementSerializers[21] as DeserializationStrategy<Any?>,
                                rtSources
                            ) as ArrayList<RealtimeDataSource>?
                            seen1 = seen1 or 2097152
                        }
                        // Uses HciServerInformation.Serializer directly, the same serializer that
                        // childSerializers and writeSelf name for index 22.
                        22 -> {
                            serverInfo = input.decodeNullableSerializableElement(
                                desc,
                                22,
                                HciServerInformation.Serializer,
                                serverInfo
                            )
                            seen1 = seen1 or 4194304
                        }
                        23 -> {
                            techMsgL = input.decodeSerializableElement(
                                desc,
                                23,
                                elementSerializers[23] as DeserializationStrategy<Any?>,
                                techMsgL
                            ) as ArrayList<String>?
                            seen1 = seen1 or 8388608
                        }
                        24 -> {
                            weatherConfig = input.decodeNullableSerializableElement(
                                desc,
                                24,
                                HciWeatherConfig.serializer(),
                                weatherConfig
                            )
                            seen1 = seen1 or 16777216
                        }
                        25 -> {
                            appHintFtr = input.decodeNullableSerializableElement(
                                desc,
                                25,
                                StringSerializer,
                                appHintFtr
                            )
                            seen1 = seen1 or 33554432
                        }
                        26 -> {
                            atRes = input.decodeNullableSerializableElement(
                                desc,
                                26,
                                StringSerializer,
                                atRes
                            )
                            seen1 = seen1 or 67108864
                        }
                        27 -> {
                            clientVersion = input.decodeNullableSerializableElement(
                                desc,
                                27,
                                StringSerializer,
                                clientVersion
                            )
                            seen1 = seen1 or 134217728
                        }
                        28 -> {
                            delfiServerType = input.decodeNullableSerializableElement(
                                desc,
                                28,
                                StringSerializer,
                                delfiServerType
                            )
                            seen1 = seen1 or 268435456
                        }
                        29 -> {
                            // Like the list elements, enc passes its current value as
                            // previousValue and casts the Any? result back to Encoding?.
                            enc = input.decodeSerializableElement(
                                desc,
                                29,
                                elementSerializers[29] as DeserializationStrategy<Any?>,
                                enc
                            ) as Encoding?
                            seen1 = seen1 or 536870912
                        }
                        30 -> {
                            enrichmentProxyInfo = input.decodeNullableSerializableElement(
                                desc,
                                30,
                                StringSerializer,
                                enrichmentProxyInfo
                            )
                            seen1 = seen1 or 1073741824
                        }
                        31 -> {
                            fpB = input.decodeNullableSerializableElement(
                                desc,
                                31,
                                StringSerializer,
                                fpB
                            )
                            // The same bit 31 that the sequential branch sets for fpB.
                            seen1 = seen1 or Integer.MIN_VALUE
                        }
                        32 -> {
                            // Bit 1 of seen2 stands for index 32, fpE.
                            seen2 = seen2 or 1
                            fpE = input.decodeNullableSerializableElement(
                                desc,
                                32,
                                StringSerializer,
                                fpE
                            )
                        }
                        33 -> {
                            seen2 = seen2 or 2
                            hciVersion = input.decodeNullableSerializableElement(
                                desc,
                                33,
                                StringSerializer,
                                hciVersion
                            )
                        }
                        34 -> {
                            seen2 = seen2 or 4
                            planrtTS = input.decodeNullableSerializableElement(
                                desc,
                                34,
                                StringSerializer,
                                planrtTS
                            )
                        }
                        35 -> {
                            seen2 = seen2 or 8
                            raaInfo = input.decodeNullableSerializableElement(
                                desc,
                                35,
                                StringSerializer,
                                raaInfo
                            )
                        }
                        36 -> {
                            seen2 = seen2 or 16
                            sD = input.decodeNullableSerializableElement(
                                desc,
                                36,
                                StringSerializer,
                                sD
                            )
                        }
                        37 -> {
                            seen2 = seen2 or 32
                            sT = input.decodeNullableSerializableElement(
                                desc,
                                37,
                                StringSerializer,
                                sT
                            )
                        }
                        38 -> {
                            // Bit 64 of seen2 is the highest one used.
                            seen2 = seen2 or 64
                            serverVersion = input.decodeNullableSerializableElement(
                                desc,
                                38,
                                StringSerializer,
                                serverVersion
                            )
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            // Called once after either branch so the format can finish the structure; a text
            // format, for example, consumes the closing bracket at this point.
            input.endStructure(desc)
            // Arguments are positional and must follow the constructor's parameter order: the two
            // masks first, then elements 0 to 38 in index order.
            return ServerInfoResult(
                seen1, seen2, cFilterActionL, cFltrRefL, common, conGrpSettings, contentStyleTplL, euspRegL,
                eventGroupL, groupL, itList, jnyRemarkL, mapInstanceL, mapLayerConfL, mapRequestL, msps,
                netMapGrpL, newsFeed, opL, poolInfoL, propL, regL, reqParamGrpL, rtSources,
                serverInfo, techMsgL, weatherConfig, appHintFtr, atRes, clientVersion, delfiServerType, enc,
                enrichmentProxyInfo, fpB, fpE, hciVersion, planrtTS, raaInfo, sD, sT,
                serverVersion
            )
        }

        /**
         * Opens a structure with the shared descriptor, lets writeSelf decide element by element
         * what to emit, then closes it. writeSelf neither begins nor ends a structure, so this
         * pairing belongs here.
         */
        override fun serialize(encoder: Encoder, value: ServerInfoResult) {
            val desc = descriptor
            val output = encoder.beginStructure(desc)
            writeSelf(value, output, desc)
            output.endStructure(desc)
        }

        /**
         * Empty because ServerInfoResult has no type parameters.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

        /**
         * Gives one serializer per element in index order, which the descriptor uses for element
         * descriptors. List and enum slots reuse the companion array, where each !! holds because
         * those slots are filled. Object and string slots are wrapped as nullable because their
         * properties accept null. For example, index 0 is serializers[0] while index 2 is
         * CommonBlock.Serializer.nullable.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            serializers[0]!!,
            serializers[1]!!,
            CommonBlock.Serializer.nullable,
            ConnectionScoreGroupSettings.serializer().nullable,
            serializers[4]!!,
            serializers[5]!!,
            serializers[6]!!,
            Group.serializer().nullable,
            serializers[8]!!,
            serializers[9]!!,
            serializers[10]!!,
            serializers[11]!!,
            serializers[12]!!,
            serializers[13]!!,
            serializers[14]!!,
            HciNewsFeed.serializer().nullable,
            serializers[16]!!,
            serializers[17]!!,
            serializers[18]!!,
            serializers[19]!!,
            serializers[20]!!,
            serializers[21]!!,
            HciServerInformation.Serializer.nullable,
            serializers[23]!!,
            HciWeatherConfig.serializer().nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            serializers[29]!!,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable
        )

    }

    companion object {
        // Serializers of the list and enum elements; the other elements are encoded with their own serializers.
        @JvmField
        val serializers: Array<KSerializer<*>?> = arrayOf(
            ArrayListSerializer(HciClientFilter.serializer()),
            ArrayListSerializer(IntSerializer),
            null,
            null,
            ArrayListSerializer(HCIContentStyleTemplate.serializer()),
            ArrayListSerializer(EuSpiritRegion.serializer()),
            ArrayListSerializer(EventGroup.serializer()),
            null,
            ArrayListSerializer(StringSerializer),
            ArrayListSerializer(IntSerializer),
            ArrayListSerializer(HciMapInstance.serializer()),
            ArrayListSerializer(HciMapConfig.serializer()),
            ArrayListSerializer(HciMapRequest.serializer()),
            ArrayListSerializer(Msp.serializer()),
            ArrayListSerializer(NetworkMapGroup.serializer()),
            null,
            ArrayListSerializer(HCIOperator.serializer()),
            ArrayListSerializer(HciPoolInfo.serializer()),
            ArrayListSerializer(KeyValueItem.serializer()),
            ArrayListSerializer(Reg.serializer()),
            ArrayListSerializer(ReqParamGroup.serializer()),
            ArrayListSerializer(RealtimeDataSource.serializer()),
            null,
            ArrayListSerializer(StringSerializer),
            null,
            null,
            null,
            null,
            null,
            Encoding.Companion.serializer(),
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null
        )

        // Writes an element only if it differs from its default or the format asks for defaults.
        @JvmStatic
        fun writeSelf(self: ServerInfoResult, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // One empty list serves as the comparison value for every list element. List equality
            // compares contents only, so any list with no items equals it, whatever its element
            // type or implementation.
            val empty = listOf<Any>()
            // shouldEncodeElementDefault lets the format force defaults out; otherwise only a
            // non-default value is written. Example: cFilterActionL holding two filters is unequal
            // to empty and is written. A decoded empty ArrayList equals empty and is skipped
            // unless the format asks for defaults.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.cFilterActionL != empty) {
                // The array serializer is cast to SerializationStrategy<Any?> so the property can
                // be passed in with its declared type.
                output.encodeSerializableElement(serialDesc, 0, serializers[0] as SerializationStrategy<Any?>, self.cFilterActionL)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.cFltrRefL != empty) {
                output.encodeSerializableElement(serialDesc, 1, serializers[1] as SerializationStrategy<Any?>, self.cFltrRefL)
            }
            // Object elements are skipped while null, which is the default the constructor gives
            // them when missing, so a skipped element decodes back to the same value.
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.common != null) {
                // A null value reaches this call only when the format asked for defaults. The
                // nullable call then lets the format write a null marker instead of invoking
                // CommonBlock.Serializer.
                output.encodeNullableSerializableElement(serialDesc, 2, CommonBlock.Serializer, self.common)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.conGrpSettings != null) {
                output.encodeNullableSerializableElement(serialDesc, 3, ConnectionScoreGroupSettings.serializer(), self.conGrpSettings)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 4) || self.contentStyleTplL != empty) {
                output.encodeSerializableElement(serialDesc, 4, serializers[4] as SerializationStrategy<Any?>, self.contentStyleTplL)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 5) || self.euspRegL != empty) {
                output.encodeSerializableElement(serialDesc, 5, serializers[5] as SerializationStrategy<Any?>, self.euspRegL)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 6) || self.eventGroupL != empty) {
                output.encodeSerializableElement(serialDesc, 6, serializers[6] as SerializationStrategy<Any?>, self.eventGroupL)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 7) || self.groupL != null) {
                output.encodeNullableSerializableElement(serialDesc, 7, Group.serializer(), self.groupL)
            }
            // Element 8 is written under the key "it" from the property it.
            if (output.shouldEncodeElementDefault(serialDesc, 8) || self.it != empty) {
                output.encodeSerializableElement(serialDesc, 8, serializers[8] as SerializationStrategy<Any?>, self.it)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 9) || self.jnyRemarkL != empty) {
                output.encodeSerializableElement(serialDesc, 9, serializers[9] as SerializationStrategy<Any?>, self.jnyRemarkL)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 10) || self.mapInstanceL != empty) {
                output.encodeSerializableElement(serialDesc, 10, serializers[10] as SerializationStrategy<Any?>, self.mapInstanceL)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 11) || self.mapLayerConfL != empty) {
                output.encodeSerializableElement(serialDesc, 11, serializers[11] as SerializationStrategy<Any?>, self.mapLayerConfL)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 12) || self.mapRequestL != empty) {
                output.encodeSerializableElement(serialDesc, 12, serializers[12] as SerializationStrategy<Any?>, self.mapRequestL)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 13) || self.msps != empty) {
                output.encodeSerializableElement(serialDesc, 13, serializers[13] as SerializationStrategy<Any?>, self.msps)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 14) || self.netMapGrpL != empty) {
                output.encodeSerializableElement(serialDesc, 14, serializers[14] as SerializationStrategy<Any?>, self.netMapGrpL)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 15) || self.newsFeed != null) {
                output.encodeNullableSerializableElement(serialDesc, 15, HciNewsFeed.serializer(), self.newsFeed)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 16) || self.opL != empty) {
                output.encodeSerializableElement(serialDesc, 16, serializers[16] as SerializationStrategy<Any?>, self.opL)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 17) || self.poolInfoL != empty) {
                output.encodeSerializableElement(serialDesc, 17, serializers[17] as SerializationStrategy<Any?>, self.poolInfoL)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 18) || self.propL != empty) {
                output.encodeSerializableElement(serialDesc, 18, serializers[18] as SerializationStrategy<Any?>, self.propL)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 19) || self.regL != empty) {
                output.encodeSerializableElement(serialDesc, 19, serializers[19] as SerializationStrategy<Any?>, self.regL)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 20) || self.reqParamGrpL != empty) {
                output.encodeSerializableElement(serialDesc, 20, serializers[20] as SerializationStrategy<Any?>, self.reqParamGrpL)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 21) || self.rtSources != empty) {
                output.encodeSerializableElement(serialDesc, 21, serializers[21] as SerializationStrategy<Any?>, self.rtSources)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 22) || self.serverInfo != null) {
                // Index 22 uses the same HciServerInformation.Serializer that deserialize reads
                // with.
                output.encodeNullableSerializableElement(serialDesc, 22, HciServerInformation.Serializer, self.serverInfo)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 23) || self.techMsgL != empty) {
                output.encodeSerializableElement(serialDesc, 23, serializers[23] as SerializationStrategy<Any?>, self.techMsgL)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 24) || self.weatherConfig != null) {
                output.encodeNullableSerializableElement(serialDesc, 24, HciWeatherConfig.serializer(), self.weatherConfig)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 25) || self.appHintFtr != null) {
                // The string elements from 25 to 38, except 29, all follow this rule: each is
                // written when not null or when the format requests defaults.
                output.encodeNullableSerializableElement(serialDesc, 25, StringSerializer, self.appHintFtr)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 26) || self.atRes != null) {
                output.encodeNullableSerializableElement(serialDesc, 26, StringSerializer, self.atRes)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 27) || self.clientVersion != null) {
                output.encodeNullableSerializableElement(serialDesc, 27, StringSerializer, self.clientVersion)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 28) || self.delfiServerType != null) {
                output.encodeNullableSerializableElement(serialDesc, 28, StringSerializer, self.delfiServerType)
            }
            // enc is skipped only while it equals Encoding.UNKNOWN. If enc holds another constant,
            // it is written. On decoding, an absent enc becomes UNKNOWN again, so skipping and
            // reading back agree.
            if (output.shouldEncodeElementDefault(serialDesc, 29) || self.enc != Encoding.UNKNOWN) {
                output.encodeSerializableElement(serialDesc, 29, serializers[29] as SerializationStrategy<Any?>, self.enc)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 30) || self.enrichmentProxyInfo != null) {
                output.encodeNullableSerializableElement(serialDesc, 30, StringSerializer, self.enrichmentProxyInfo)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 31) || self.fpB != null) {
                // Index 31 is the last element whose presence the reading side records in seen1.
                // Writing uses no masks and simply continues.
                output.encodeNullableSerializableElement(serialDesc, 31, StringSerializer, self.fpB)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 32) || self.fpE != null) {
                output.encodeNullableSerializableElement(serialDesc, 32, StringSerializer, self.fpE)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 33) || self.hciVersion != null) {
                output.encodeNullableSerializableElement(serialDesc, 33, StringSerializer, self.hciVersion)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 34) || self.planrtTS != null) {
                output.encodeNullableSerializableElement(serialDesc, 34, StringSerializer, self.planrtTS)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 35) || self.raaInfo != null) {
                output.encodeNullableSerializableElement(serialDesc, 35, StringSerializer, self.raaInfo)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 36) || self.sD != null) {
                output.encodeNullableSerializableElement(serialDesc, 36, StringSerializer, self.sD)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 37) || self.sT != null) {
                output.encodeNullableSerializableElement(serialDesc, 37, StringSerializer, self.sT)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 38) || self.serverVersion != null) {
                // Element 38 is the last one. Writes go in index order 0 to 38, the same order the
                // sequential branch of deserialize reads.
                output.encodeNullableSerializableElement(serialDesc, 38, StringSerializer, self.serverVersion)
            }
        }

    }
}
