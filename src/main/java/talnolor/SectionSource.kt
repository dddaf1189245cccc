/*
 * Holds a service result of 21 optional fields (connection and message lists, settings, a context,
 * two ints and several strings) and converts it to and from kotlinx.serialization formats with a
 * hand-written serializer. Encoding runs PartialSearchSerializer.serialize into the companion's
 * writeSelf, which skips each element still at its default unless the format asks for defaults.
 * Decoding reads elements into locals, records each element read as one bit of a 21-bit mask, and
 * passes the mask and values to the mask constructor, which keeps only the values whose bit is
 * set. The element index is the shared key. The descriptor order, writeSelf, both deserialize
 * branches, typeSerializers, childSerializers and the constructor's bit tests must all agree on
 * it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(InternalSerializationApi::class)

package talnolor

import kotlin.reflect.KProperty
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
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Both encoding and decoding of SectionSource go through PartialSearchSerializer. The wire name
 * and element names come from its descriptor, not from the Kotlin field names.
 */
@Serializable(with = SectionSource.PartialSearchSerializer::class)
class SectionSource : HCIServiceResult {

    companion object {
        /**
         * Property metadata handed to the delegates' getValue. Slot 0 is what the sotCtxt getter
         * passes, so reordering this array changes which property the context delegate is told it
         * serves.
         */
        private val delegatedProperties: Array<KProperty<*>> = arrayOf(
            SectionSource::sotCtxt,
            SectionSource::_bfATS,
            SectionSource::_bfIOSTS
        )
        /**
         * One slot per element index, 0 to 20. Only slots 3, 4, 7, 8 and 10 (the list elements)
         * are filled. The other elements name their serializer inline. childSerializers unwraps
         * those five slots with !!, so they must stay non-null.
         */
        val typeSerializers: Array<KSerializer<*>?> = arrayOf(
            null,
            null, null,
            ArrayListSerializer(Connection3.serializer()),
            ArrayListSerializer(GeoMessage.serializer()),
            null,
            null,
            ArrayListSerializer(Connection3.serializer()),
            ArrayListSerializer(GeoMessage.serializer()),
            null,
            ArrayListSerializer(StringSerializer),
            null,
            null, null, null,
            null, null,
            null, null, null, null
        )

        // Elements still holding their default value are skipped unless the format asks for them.
        @JvmStatic
        fun writeSelf(value: SectionSource, encoder: CompositeEncoder, descriptor: SerialDescriptor) {
            // Local alias so every list branch below reads the same companion array.
            val typeSerializers = Companion.typeSerializers
            // An element is written when the format wants defaults or the value differs from the
            // default the constructors assign. With common == null and a format that drops
            // defaults, element 0 is left out entirely, and decoding then leaves bit 0 clear and
            // restores null.
            if (encoder.shouldEncodeElementDefault(descriptor, 0) || value.common != null) {
                encoder.encodeNullableSerializableElement(descriptor, 0, CommonBlock.Serializer, value.common)
            }
            if (encoder.shouldEncodeElementDefault(descriptor, 1) || value.ecoParams != null) {
                encoder.encodeNullableSerializableElement(descriptor, 1, EcoParams.EcoParamsSerializer, value.ecoParams)
            }
            if (encoder.shouldEncodeElementDefault(descriptor, 2) || value.outConGrpSettings != null) {
                encoder.encodeNullableSerializableElement(descriptor, 2, ConnectionScoreGroupSettings.serializer(), value.outConGrpSettings)
            }
            // List defaults are compared with != against emptyList, which is structural equality.
            // Any empty list counts as the default and is skipped, whichever instance it is.
            if (encoder.shouldEncodeElementDefault(descriptor, 3) || value.outConL != emptyList<Connection3>()) {
                // The cast is needed because typeSerializers holds KSerializer<*>. The slot at
                // index 3 is the Connection3 list serializer, matching the element written here.
                encoder.encodeSerializableElement(descriptor, 3, typeSerializers[3] as SerializationStrategy<Any?>, value.outConL)
            }
            if (encoder.shouldEncodeElementDefault(descriptor, 4) || value.outGlobMsgL != emptyList<GeoMessage>()) {
                encoder.encodeSerializableElement(descriptor, 4, typeSerializers[4] as SerializationStrategy<Any?>, value.outGlobMsgL)
            }
            if (encoder.shouldEncodeElementDefault(descriptor, 5) || value.resultStatus != null) {
                encoder.encodeNullableSerializableElement(descriptor, 5, ResultStatus.serializer(), value.resultStatus)
            }
            if (encoder.shouldEncodeElementDefault(descriptor, 6) || value.retConGrpSettings != null) {
                encoder.encodeNullableSerializableElement(descriptor, 6, ConnectionScoreGroupSettings.serializer(), value.retConGrpSettings)
            }
            if (encoder.shouldEncodeElementDefault(descriptor, 7) || value.retConL != emptyList<Connection3>()) {
                encoder.encodeSerializableElement(descriptor, 7, typeSerializers[7] as SerializationStrategy<Any?>, value.retConL)
            }
            if (encoder.shouldEncodeElementDefault(descriptor, 8) || value.retGlobMsgL != emptyList<GeoMessage>()) {
                encoder.encodeSerializableElement(descriptor, 8, typeSerializers[8] as SerializationStrategy<Any?>, value.retGlobMsgL)
            }
            // The raw backing field _sotCtxt is written under the element name "sotCtxt", not the
            // value the sotCtxt getter returns through its delegate.
            if (encoder.shouldEncodeElementDefault(descriptor, 9) || value._sotCtxt != null) {
                encoder.encodeNullableSerializableElement(descriptor, 9, HciContext.serializer(), value._sotCtxt)
            }
            if (encoder.shouldEncodeElementDefault(descriptor, 10) || value.techMsgL != emptyList<String>()) {
                encoder.encodeSerializableElement(descriptor, 10, typeSerializers[10] as SerializationStrategy<Any?>, value.techMsgL)
            }
            if (encoder.shouldEncodeElementDefault(descriptor, 11) || value.trfRes != null) {
                encoder.encodeNullableSerializableElement(descriptor, 11, TariffResult.serializer(), value.trfRes)
            }
            // Int elements default to 0. A value of 7 is written as element 12, while 0 is dropped
            // unless defaults are requested, and decoding then rebuilds it as 0 anyway.
            if (encoder.shouldEncodeElementDefault(descriptor, 12) || value._bfATS != 0) {
                encoder.encodeIntElement(descriptor, 12, value._bfATS)
            }
            if (encoder.shouldEncodeElementDefault(descriptor, 13) || value._bfIOSTS != 0) {
                encoder.encodeIntElement(descriptor, 13, value._bfIOSTS)
            }
            if (encoder.shouldEncodeElementDefault(descriptor, 14) || value.fpB != null) {
                // All seven nullable String elements from index 14 on share StringSerializer and
                // use null as their default.
                encoder.encodeNullableSerializableElement(descriptor, 14, StringSerializer, value.fpB)
            }
            if (encoder.shouldEncodeElementDefault(descriptor, 15) || value.fpE != null) {
                encoder.encodeNullableSerializableElement(descriptor, 15, StringSerializer, value.fpE)
            }
            if (encoder.shouldEncodeElementDefault(descriptor, 16) || value.outCtxScrB != null) {
                encoder.encodeNullableSerializableElement(descriptor, 16, StringSerializer, value.outCtxScrB)
            }
            if (encoder.shouldEncodeElementDefault(descriptor, 17) || value.outCtxScrF != null) {
                encoder.encodeNullableSerializableElement(descriptor, 17, StringSerializer, value.outCtxScrF)
            }
            if (encoder.shouldEncodeElementDefault(descriptor, 18) || value.planrtTS != null) {
                encoder.encodeNullableSerializableElement(descriptor, 18, StringSerializer, value.planrtTS)
            }
            if (encoder.shouldEncodeElementDefault(descriptor, 19) || value.retCtxScrB != null) {
                encoder.encodeNullableSerializableElement(descriptor, 19, StringSerializer, value.retCtxScrB)
            }
            if (encoder.shouldEncodeElementDefault(descriptor, 20) || value.retCtxScrF != null) {
                encoder.encodeNullableSerializableElement(descriptor, 20, StringSerializer, value.retCtxScrF)
            }
        }
    }

    object PartialSearchSerializer : GenericSerializer<SectionSource> {

        /**
         * Declares 21 elements, and the third argument must equal the number of addElement calls.
         * The true flag marks each element optional, so an input may omit any of them. An
         * element's position here is the index used by every other method in this file.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIServiceResult_PartialSearch", this, 21).apply {
            addElement("common", true)
            addElement("ecoParams", true)
            addElement("outConGrpSettings", true)
            addElement("outConL", true)
            addElement("outGlobMsgL", true)
            addElement("resultStatus", true)
            addElement("retConGrpSettings", true)
            addElement("retConL", true)
            addElement("retGlobMsgL", true)
            addElement("sotCtxt", true)
            addElement("techMsgL", true)
            addElement("trfRes", true)
            // The wire names "bfATS", "bfIOSTS" and "sotCtxt" map to the private fields _bfATS,
            // _bfIOSTS and _sotCtxt.
            addElement("bfATS", true)
            addElement("bfIOSTS", true)
            addElement("fpB", true)
            addElement("fpE", true)
            addElement("outCtxScrB", true)
            addElement("outCtxScrF", true)
            addElement("planrtTS", true)
            addElement("retCtxScrB", true)
            addElement("retCtxScrF", true)
        }

        /**
         * beginStructure, then writeSelf, then endStructure. writeSelf only writes elements, so it
         * needs the structure opened and closed around it.
         */
        override fun serialize(encoder: Encoder, value: SectionSource) {
            val output = encoder.beginStructure(descriptor)
            SectionSource.writeSelf(value, output, descriptor)
            output.endStructure(descriptor)
        }

        /**
         * Two decoding paths fill the same locals. Either way the result is built by the mask
         * constructor, so any element not read ends up at its default.
         */
        override fun deserialize(decoder: Decoder): SectionSource {
            // Bit n of seen is set when element n was read.
            var seen: Int = 0
            // Locals start at null, 0 or null for lists. The values for unread elements never
            // reach the object, because their mask bit stays clear and the constructor substitutes
            // its own default.
            var common: CommonBlock? = null
            var ecoParams: EcoParams? = null
            var outConGrpSettings: ConnectionScoreGroupSettings? = null
            var outConL: List<Connection3>? = null
            var outGlobMsgL: List<GeoMessage>? = null
            var resultStatus: ResultStatus? = null
            var retConGrpSettings: ConnectionScoreGroupSettings? = null
            var retConL: List<Connection3>? = null
            var retGlobMsgL: List<GeoMessage>? = null
            var sotCtxt: HciContext? = null
            var techMsgL: List<String>? = null
            var trfRes: TariffResult? = null
            var bfATS: Int = 0
            var bfIOSTS: Int = 0
            var fpB: String? = null
            var fpE: String? = null
            var outCtxScrB: String? = null
            var outCtxScrF: String? = null
            var planrtTS: String? = null
            var retCtxScrB: String? = null
            var retCtxScrF: String? = null
            // The structure opened here must be closed by endStructure before the object is built.
            val input = decoder.beginStructure(descriptor)
            val typeSerializers = SectionSource.typeSerializers
            // Formats that report sequential decoding deliver all 21 elements in index order, so
            // every element is read exactly once and the mask is then set to 2097151, which is
            // 2^21 − 1 with bits 0 to 20 all on.
            if (input.decodeSequentially()) {
                common = input.decodeNullableSerializableElement(descriptor, 0, CommonBlock.Serializer, null) as CommonBlock?
                ecoParams = input.decodeNullableSerializableElement(descriptor, 1, EcoParams.EcoParamsSerializer, null) as EcoParams?
                outConGrpSettings = input.decodeNullableSerializableElement(descriptor, 2, ConnectionScoreGroupSettings.serializer(), null) as ConnectionScoreGroupSettings?
                outConL = input.decodeSerializableElement(descriptor, 3, typeSerializers[3] as DeserializationStrategy<*>, null) as List<Connection3>?
                outGlobMsgL = input.decodeSerializableElement(descriptor, 4, typeSerializers[4] as DeserializationStrategy<*>, null) as List<GeoMessage>?
                resultStatus = input.decodeNullableSerializableElement(descriptor, 5, ResultStatus.serializer(), null) as ResultStatus?
                retConGrpSettings = input.decodeNullableSerializableElement(descriptor, 6, ConnectionScoreGroupSettings.serializer(), null) as ConnectionScoreGroupSettings?
                retConL = input.decodeSerializableElement(descriptor, 7, typeSerializers[7] as DeserializationStrategy<*>, null) as List<Connection3>?
                retGlobMsgL = input.decodeSerializableElement(descriptor, 8, typeSerializers[8] as DeserializationStrategy<*>, null) as List<GeoMessage>?
                sotCtxt = input.decodeNullableSerializableElement(descriptor, 9, HciContext.serializer(), null) as HciContext?
                techMsgL = input.decodeSerializableElement(descriptor, 10, typeSerializers[10] as DeserializationStrategy<*>, null) as List<String>?
                trfRes = input.decodeNullableSerializableElement(descriptor, 11, TariffResult.serializer(), null) as TariffResult?
                bfATS = input.decodeIntElement(descriptor, 12)
                bfIOSTS = input.decodeIntElement(descriptor, 13)
                fpB = input.decodeNullableSerializableElement(descriptor, 14, StringSerializer, null) as String?
                fpE = input.decodeNullableSerializableElement(descriptor, 15, StringSerializer, null) as String?
                outCtxScrB = input.decodeNullableSerializableElement(descriptor, 16, StringSerializer, null) as String?
                outCtxScrF = input.decodeNullableSerializableElement(descriptor, 17, StringSerializer, null) as String?
                planrtTS = input.decodeNullableSerializableElement(descriptor, 18, StringSerializer, null) as String?
                retCtxScrB = input.decodeNullableSerializableElement(descriptor, 19, StringSerializer, null) as String?
                retCtxScrF = input.decodeNullableSerializableElement(descriptor, 20, StringSerializer, null) as String?
                seen = 2097151
            } else {
                // Cleared only by the DECODE_DONE index (-1), which ends the loop once the format
                // has no more elements.
                var z: Boolean = true
                while (z) {
                    // Elements may arrive in any order and any subset. Any index outside 0 to 20,
                    // including the format's unknown-name marker, falls to the else branch and
                    // throws UnknownFieldException.
                    val elementIndex: Int = input.decodeElementIndex(descriptor)
                    when (elementIndex) {
                        -1 -> z = false
                        0 -> {
                            // The current local is passed as the previous value, so if an element
                            // appears twice, the decoder gets the earlier result to combine with
                            // or replace. Bit 0 (value 1) marks element 0 as read.
                            common = input.decodeNullableSerializableElement(descriptor, 0, CommonBlock.Serializer, common) as CommonBlock?
                            seen = seen or 1
                        }
                        1 -> {
                            ecoParams = input.decodeNullableSerializableElement(descriptor, 1, EcoParams.EcoParamsSerializer, ecoParams) as EcoParams?
                            seen = seen or 2
                        }
                        2 -> {
                            outConGrpSettings = input.decodeNullableSerializableElement(descriptor, 2, ConnectionScoreGroupSettings.serializer(), outConGrpSettings) as ConnectionScoreGroupSettings?
                            seen = seen or 4
                        }
                        3 -> {
                            // Bit 3 (value 8) marks outConL as read. A second outConL element
                            // receives the first list as its previous value.
                            outConL = input.decodeSerializableElement(descriptor, 3, typeSerializers[3] as DeserializationStrategy<*>, outConL) as List<Connection3>?
                            seen = seen or 8
                        }
                        4 -> {
                            outGlobMsgL = input.decodeSerializableElement(descriptor, 4, typeSerializers[4] as DeserializationStrategy<*>, outGlobMsgL) as List<GeoMessage>?
                            seen = seen or 16
                        }
                        5 -> {
                            resultStatus = input.decodeNullableSerializableElement(descriptor, 5, ResultStatus.serializer(), resultStatus) as ResultStatus?
                            seen = seen or 32
                        }
                        6 -> {
                            retConGrpSettings = input.decodeNullableSerializableElement(descriptor, 6, ConnectionScoreGroupSettings.serializer(), retConGrpSettings) as ConnectionScoreGroupSettings?
                            seen = seen or 64
                        }
                        7 -> {
                            retConL = input.decodeSerializableElement(descriptor, 7, typeSerializers[7] as DeserializationStrategy<*>, retConL) as List<Connection3>?
                            seen = seen or 128
                        }
                        8 -> {
                            retGlobMsgL = input.decodeSerializableElement(descriptor, 8, typeSerializers[8] as DeserializationStrategy<*>, retGlobMsgL) as List<GeoMessage>?
                            seen = seen or 256
                        }
                        9 -> {
                            sotCtxt = input.decodeNullableSerializableElement(descriptor, 9, HciContext.serializer(), sotCtxt) as HciContext?
                            seen = seen or 512
                        }
                        10 -> {
                            techMsgL = input.decodeSerializableElement(descriptor, 10, typeSerializers[10] as DeserializationStrategy<*>, techMsgL) as List<String>?
                            seen = seen or 1024
                        }
                        11 -> {
                            trfRes = input.decodeNullableSerializableElement(descriptor, 11, TariffResult.serializer(), trfRes) as TariffResult?
                            seen = seen or 2048
                        }
                        12 -> {
                            // Int elements take no previous value, so a repeated bfATS simply
                            // overwrites the earlier one. Bit 12 is 4096, matching the
                            // constructor's 0x1000 test.
                            bfATS = input.decodeIntElement(descriptor, 12)
                            seen = seen or 4096
                        }
                        13 -> {
                            bfIOSTS = input.decodeIntElement(descriptor, 13)
                            seen = seen or 8192
                        }
                        14 -> {
                            fpB = input.decodeNullableSerializableElement(descriptor, 14, StringSerializer, fpB) as String?
                            seen = seen or 16384
                        }
                        15 -> {
                            fpE = input.decodeNullableSerializableElement(descriptor, 15, StringSerializer, fpE) as String?
                            seen = seen or 32768
                        }
                        16 -> {
                            outCtxScrB = input.decodeNullableSerializableElement(descriptor, 16, StringSerializer, outCtxScrB) as String?
                            seen = seen or 65536
                        }
                        17 -> {
                            outCtxScrF = input.decodeNullableSerializableElement(descriptor, 17, StringSerializer, outCtxScrF) as String?
                            seen = seen or 131072
                        }
                        18 -> {
                            planrtTS = input.decodeNullableSerializableElement(descriptor, 18, StringSerializer, planrtTS) as String?
                            seen = seen or 262144
                        }
                        19 -> {
                            retCtxScrB = input.decodeNullableSerializableElement(descriptor, 19, StringSerializer, retCtxScrB) as String?
                            seen = seen or 524288
                        }
                        20 -> {
                            // The last element, index 20, uses bit 1048576 (2^20), the highest bit
                            // the mask can hold.
                            retCtxScrF = input.decodeNullableSerializableElement(descriptor, 20, StringSerializer, retCtxScrF) as String?
                            seen = seen or 1048576
                        }
                        else -> throw UnknownFieldException(elementIndex)
                    }
                }
            }
            // Closing the structure before building the object lets the format check or consume
            // any trailing input.
            input.endStructure(descriptor)
            // The seen mask drives the constructor. For example, an input with only common and
            // bfATS = 5 gives seen = 1 or 4096 = 4097, so the constructor keeps those two values
            // and defaults the other 19.
            return SectionSource(seen, common, ecoParams, outConGrpSettings, outConL, outGlobMsgL, resultStatus, retConGrpSettings, retConL, retGlobMsgL, sotCtxt, techMsgL, trfRes, bfATS, bfIOSTS, fpB, fpE, outCtxScrB, outCtxScrF, planrtTS, retCtxScrB, retCtxScrF)
        }

        /**
         * The descriptor above was created with this serializer, and it takes its element
         * descriptors from this array, so entry n must describe element n. The nullable wrappers
         * match the elements written with encodeNullableSerializableElement, and the list and Int
         * entries match those written without one.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            val typeSerializers = SectionSource.typeSerializers
            return arrayOf(
                CommonBlock.Serializer.nullable,
                EcoParams.EcoParamsSerializer.nullable,
                ConnectionScoreGroupSettings.serializer().nullable, typeSerializers[3]!!, typeSerializers[4]!!,
                ResultStatus.serializer().nullable, ConnectionScoreGroupSettings.serializer().nullable,
                typeSerializers[7]!!, typeSerializers[8]!!,
                HciContext.serializer().nullable, typeSerializers[10]!!,
                TariffResult.serializer().nullable, IntSerializer, IntSerializer,
                StringSerializer.nullable,
                StringSerializer.nullable, StringSerializer.nullable,
                StringSerializer.nullable, StringSerializer.nullable,
                StringSerializer.nullable,
                StringSerializer.nullable
            )
        }

        /**
         * SectionSource has no type parameters, so there are no argument serializers to report.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return emptyArray()
        }
    }

    /**
     * Backing fields for the wire elements bfATS, bfIOSTS and sotCtxt. They are written and read
     * directly by the serializer, while the delegates below receive bound references to them.
     */
    private var _bfATS: Int = 0
    private var _bfIOSTS: Int = 0
    private var _sotCtxt: HciContext? = null
    private var ecoParams: EcoParams? = null
    private var resultStatus: ResultStatus? = null
    private var retConGrpSettings: ConnectionScoreGroupSettings? = null
    private var trfRes: TariffResult? = null
    /**
     * These vals have no initializer, so each constructor must assign all three delegates or the
     * class will not compile.
     */
    private val bfATSDelegate: LazyProperty<Int, Int>
    private val bfIOSTSDelegate: LazyProperty<Int, Int>
    /**
     * Public read, private write: only the constructors set these fields, so their values after
     * construction are whatever the mask or the no-arg constructor chose.
     */
    var common: CommonBlock? = null
        private set
    private var planrtTS: String? = null
    var fpB: String? = null
        private set
    var fpE: String? = null
        private set
    var outConGrpSettings: ConnectionScoreGroupSettings? = null
        private set
    var outCtxScrB: String? = null
        private set
    var outCtxScrF: String? = null
        private set
    /**
     * List fields default to an empty list rather than null. writeSelf and the constructors use
     * the same empty-list default.
     */
    var outConL: List<Connection3>? = emptyList<Connection3>()
        private set
    var outGlobMsgL: List<GeoMessage>? = emptyList<GeoMessage>()
        private set
    private var retCtxScrB: String? = null
    private var retCtxScrF: String? = null
    private var retConL: List<Connection3>? = emptyList<Connection3>()
    private var retGlobMsgL: List<GeoMessage>? = emptyList<GeoMessage>()
    private var techMsgL: List<String>? = emptyList<String>()
    private val sotCtxtDelegate: LazyProperty<HciContext?, HciContext?>

    /**
     * Reads go through sotCtxtDelegate with property metadata slot 0, so callers see what the
     * delegate returns for _sotCtxt rather than the field itself.
     */
    val sotCtxt: HciContext?
        get() = sotCtxtDelegate.getValue(this, delegatedProperties[0]) as HciContext?

    constructor(
        i: Int,
        common: CommonBlock?,
        ecoParams: EcoParams?,
        outConGrpSettings: ConnectionScoreGroupSettings?,
        outConL: List<Connection3>?,
        outGlobMsgL: List<GeoMessage>?,
        resultStatus: ResultStatus?,
        retConGrpSettings: ConnectionScoreGroupSettings?,
        retConL: List<Connection3>?,
        retGlobMsgL: List<GeoMessage>?,
        hciContext: HciContext?,
        techMsgL: List<String>?,
        trfRes: TariffResult?,
        _bfATS: Int,
        _bfIOSTS: Int,
        fpB: String?,
        fpE: String?,
        outCtxScrB: String?,
        outCtxScrF: String?,
        planrtTS: String?,
        retCtxScrB: String?,
        retCtxScrF: String?
    ) : super(0) {
        // Each parameter is kept only when its element's bit is set in i. With i = 0x1 the given
        // common is kept, and with i = 0 it becomes null even if a non-null value was passed.
        this.common = if (i and 0x1 != 0) common else null
        this.ecoParams = if (i and 0x2 != 0) ecoParams else null
        this.outConGrpSettings = if (i and 0x4 != 0) outConGrpSettings else null
        // Unread list elements become emptyList(), not null, matching the defaults writeSelf
        // compares against.
        this.outConL = if (i and 0x8 != 0) outConL else emptyList()
        this.outGlobMsgL = if (i and 0x10 != 0) outGlobMsgL else emptyList()
        this.resultStatus = if (i and 0x20 != 0) resultStatus else null
        this.retConGrpSettings = if (i and 0x40 != 0) retConGrpSettings else null
        this.retConL = if (i and 0x80 != 0) retConL else emptyList()
        this.retGlobMsgL = if (i and 0x100 != 0) retGlobMsgL else emptyList()
        // The hciContext parameter feeds _sotCtxt, the field behind element 9, whose bit is 0x200
        // (512).
        this._sotCtxt = if (i and 0x200 != 0) hciContext else null
        this.techMsgL = if (i and 0x400 != 0) techMsgL else emptyList()
        this.trfRes = if (i and 0x800 != 0) trfRes else null
        // Bits 0x1000 and 0x2000 are elements 12 and 13. When those bits are clear, the ints fall
        // back to 0.
        this._bfATS = if (i and 0x1000 != 0) _bfATS else 0
        this._bfIOSTS = if (i and 0x2000 != 0) _bfIOSTS else 0
        this.fpB = if (i and 0x4000 != 0) fpB else null
        this.fpE = if (i and 0x8000 != 0) fpE else null
        this.outCtxScrB = if (i and 0x10000 != 0) outCtxScrB else null
        this.outCtxScrF = if (i and 0x20000 != 0) outCtxScrF else null
        this.planrtTS = if (i and 0x40000 != 0) planrtTS else null
        this.retCtxScrB = if (i and 0x80000 != 0) retCtxScrB else null
        this.retCtxScrF = if (i and 0x100000 != 0) retCtxScrF else null
        // Built after every field is assigned. It gets a bound reference to _sotCtxt and a list of
        // string keys whose use lies inside PropertyDelegates. This list is a superset of the one
        // given to the two int delegates.
        this.sotCtxtDelegate = PropertyDelegates.delegateShared(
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
            "DB.VD.11"
        )
        // The int delegate gets its field reference, the extra argument 0 and the same keys as
        // bfIOSTSDelegate below, but without the trailing "DB.VD" group given to the context
        // delegate.
        this.bfATSDelegate = PropertyDelegates.delegateWithReceiver(
            this::_bfATS,
            0,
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
        this.bfIOSTSDelegate = PropertyDelegates.delegateWithReceiver(
            this::_bfIOSTS,
            0,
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
    }

    /**
     * Produces the same field values as the mask constructor with i = 0, but calls the superclass
     * constructor without an argument instead of with 0.
     */
    constructor() : super() {
        this.common = null
        this.ecoParams = null
        this.outConGrpSettings = null
        this.outConL = emptyList()
        this.outGlobMsgL = emptyList()
        this.resultStatus = null
        this.retConGrpSettings = null
        this.retConL = emptyList()
        this.retGlobMsgL = emptyList()
        this._sotCtxt = null
        this.techMsgL = emptyList()
        this.trfRes = null
        this._bfATS = 0
        this._bfIOSTS = 0
        this.fpB = null
        this.fpE = null
        this.outCtxScrB = null
        this.outCtxScrF = null
        this.planrtTS = null
        this.retCtxScrB = null
        this.retCtxScrF = null
        // The delegate arguments repeat those in the mask constructor exactly. A change to the key
        // lists or field references must be made in both constructors to keep instances built
        // either way consistent.
        this.sotCtxtDelegate = PropertyDelegates.delegateShared(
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
            "DB.VD.11"
        )
        this.bfATSDelegate = PropertyDelegates.delegateWithReceiver(
            this::_bfATS,
            0,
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
        // The third delegate mirrors bfATSDelegate but is bound to _bfIOSTS. Its key list must
        // stay in step with the one in the mask constructor.
        this.bfIOSTSDelegate = PropertyDelegates.delegateWithReceiver(
            this::_bfIOSTS,
            0,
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
    }
}
