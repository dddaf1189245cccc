/*
 * Decodes and encodes one match filter group of 22 elements through a hand-written
 * kotlinx.serialization serializer; the file-level suppressions and opt-in give access to the
 * library's internal helpers. Decoding gathers element values in local variables and records each
 * element it meets as a bit in an Int, bit i for index i. It then hands everything to the
 * seen-aware constructor, which rejects input lacking jnyFltrL and fills unseen fields with
 * defaults. Encoding goes through write$Self, which leaves out any element still at that same
 * default unless the format asks for defaults, so omitted elements come back unchanged on the next
 * decode.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package talnolor

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializable model for a TALNOLOR HIM match filter group. The hand-written serializer below maps
 * the 22 elements by index 0..21 in declaration order. The constructor's seen bits, the
 * serializers table, the descriptor and write$Self must all keep that same order.
 */
@Serializable(with = HimMatchFilterGroup.HimMatchFilterGroupSerializer::class)
class HimMatchFilterGroup {
    /**
     * Declaration position gives the element index and its bit, 1 shl index: aLoc is 0 (bit 1),
     * jnyFltrL is 5 (bit 32), combineMode is 15 (bit 32768), realGraphMatchMode is 19 (bit 524288)
     * and unique is 21 (bit 2097152).
     */
    private var aLoc: HciLocation?
    private var dLoc: HciLocation?
    private var dirL: List<HciLocation>?
    private var geoDataL: List<HCIGeoData>?
    private var iLoc: HciLocation?
    private var jnyFltrL: List<JourneyFilter>?
    private var ring: GeoRouteQuery?
    private var snglJnyFltr: SingleJourneyFilter?
    private var viaL: List<HciLocation>?
    private var adjacentLocs: Boolean
    private var allVias: Boolean
    /**
     * The begin and end date, time and daily-time values are carried as raw nullable strings, read
     * and written with String.serializer() and not parsed in this file.
     */
    private var bDailyTime: String?
    private var bDate: String?
    private var bTime: String?
    private var bidirect: Boolean
    /**
     * The two enum fields default to CombineMode.UNION and RealGraphMatchMode.PLAN_REGION.
     * write$Self compares them to those constants by identity, which is sound because enum entries
     * are singletons.
     */
    private var combineMode: CombineMode?
    private var eDailyTime: String?
    private var eDate: String?
    private var eTime: String?
    private var realGraphMatchMode: RealGraphMatchMode?
    private var sBits: String?
    private var unique: Boolean

    /**
     * deserialize calls this with its seen mask. A passed value is stored only when its element's
     * bit is set, so the null or false placeholders deserialize keeps for unseen elements never
     * reach the fields. Example: seen = 32 + 32768 = 32800 keeps jnyFltrL and combineMode and
     * defaults the other 20 elements.
     */
    constructor(seen: Int, aLoc: HciLocation?, dLoc: HciLocation?, dirL: List<HciLocation>?,
                geoDataL: List<HCIGeoData>?, iLoc: HciLocation?, jnyFltrL: List<JourneyFilter>?,
                ring: GeoRouteQuery?, snglJnyFltr: SingleJourneyFilter?, viaL: List<HciLocation>?,
                adjacentLocs: Boolean, allVias: Boolean, bDailyTime: String?, bDate: String?,
                bTime: String?, bidirect: Boolean, combineMode: CombineMode?,
                eDailyTime: String?, eDate: String?, eTime: String?,
                realGraphMatchMode: RealGraphMatchMode?, sBits: String?, unique: Boolean) : super() {
        // jnyFltrL is required; every other element falls back to its default when its bit is missing
        if (32 != (seen and 32)) {
            // Reports the elements required by mask 32 but absent from seen, which can only be
            // jnyFltrL. Nothing has been assigned yet when it throws.
            throwMissingFieldException(seen, 32, HimMatchFilterGroupSerializer.descriptor)
        }
        // A decoded explicit null still sets the bit and is kept, so for aLoc, dLoc and iLoc a
        // null value and an absent element end in the same state.
        this.aLoc = if ((seen and 1) == 0) null else aLoc
        this.dLoc = if ((seen and 2) == 0) null else dLoc
        // An absent list becomes an empty list rather than null. This is the same value write$Self
        // treats as the default and leaves out.
        this.dirL = if ((seen and 4) == 0) emptyList() else dirL
        this.geoDataL = if ((seen and 8) == 0) emptyList() else geoDataL
        this.iLoc = if ((seen and 16) == 0) null else iLoc
        // No bit test is needed here because the check above has already guaranteed that bit 32 is
        // set.
        this.jnyFltrL = jnyFltrL
        this.ring = if ((seen and 64) == 0) null else ring
        this.snglJnyFltr = if ((seen and 128) == 0) null else snglJnyFltr
        this.viaL = if ((seen and 256) == 0) emptyList() else viaL
        // A decoded false and an absent boolean both end as false, which matches write$Self
        // writing booleans only when true.
        this.adjacentLocs = if ((seen and 512) == 0) false else adjacentLocs
        this.allVias = if ((seen and 1024) == 0) false else allVias
        this.bDailyTime = if ((seen and 2048) == 0) null else bDailyTime
        this.bDate = if ((seen and 4096) == 0) null else bDate
        this.bTime = if ((seen and 8192) == 0) null else bTime
        this.bidirect = if ((seen and 16384) == 0) false else bidirect
        // An explicit UNION and an absent combineMode yield the same constant; realGraphMatchMode
        // behaves the same way with PLAN_REGION.
        this.combineMode = if ((seen and 32768) == 0) CombineMode.UNION else combineMode
        this.eDailyTime = if ((seen and 65536) == 0) null else eDailyTime
        this.eDate = if ((seen and 131072) == 0) null else eDate
        this.eTime = if ((seen and 262144) == 0) null else eTime
        this.realGraphMatchMode = if ((seen and 524288) == 0) RealGraphMatchMode.PLAN_REGION else realGraphMatchMode
        this.sBits = if ((seen and 1048576) == 0) null else sBits
        this.unique = if ((seen and 2097152) == 0) false else unique
    }

    /**
     * A stateless singleton. Implementing GeneratedSerializer lets formats ask for
     * childSerializers, whose entries must follow the descriptor's index order.
     */
    object HimMatchFilterGroupSerializer : GeneratedSerializer<HimMatchFilterGroup> {
        /**
         * Set once in init below, so every encode and decode call shares one descriptor instance.
         */
        override val descriptor: SerialDescriptor

        init {
            // The serial name given here is the one formats see, and it differs from the Kotlin
            // class name. The element count of 22 must equal the number of addElement calls.
            val serialDesc = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIHimMatchFilterGroup", this, 22)
            // The boolean marks the element optional. Only jnyFltrL passes false, which matches
            // the required bit 32 checked in the constructor.
            serialDesc.addElement("aLoc", true)
            serialDesc.addElement("dLoc", true)
            serialDesc.addElement("dirL", true)
            serialDesc.addElement("geoDataL", true)
            serialDesc.addElement("iLoc", true)
            serialDesc.addElement("jnyFltrL", false)
            serialDesc.addElement("ring", true)
            serialDesc.addElement("snglJnyFltr", true)
            serialDesc.addElement("viaL", true)
            serialDesc.addElement("adjacentLocs", true)
            serialDesc.addElement("allVias", true)
            serialDesc.addElement("bDailyTime", true)
            serialDesc.addElement("bDate", true)
            serialDesc.addElement("bTime", true)
            serialDesc.addElement("bidirect", true)
            serialDesc.addElement("combineMode", true)
            serialDesc.addElement("eDailyTime", true)
            serialDesc.addElement("eDate", true)
            serialDesc.addElement("eTime", true)
            serialDesc.addElement("realGraphMatchMode", true)
            serialDesc.addElement("sBits", true)
            serialDesc.addElement("unique", true)
            descriptor = serialDesc
        }

        /**
         * write$Self must run between beginStructure and endStructure, because the composite
         * encoder accepts element writes only while the structure is open.
         */
        override fun serialize(encoder: Encoder, value: HimMatchFilterGroup) {
            val serialDesc: SerialDescriptor = descriptor
            val output: CompositeEncoder = encoder.beginStructure(serialDesc)
            HimMatchFilterGroup.`write$Self`(value, output, serialDesc)
            output.endStructure(serialDesc)
        }

        /**
         * Starts every element at null or false, then builds the object through the seen-aware
         * constructor. Input order need not match index order.
         */
        override fun deserialize(decoder: Decoder): HimMatchFilterGroup {
            val serialDesc: SerialDescriptor = descriptor
            val input: CompositeDecoder = decoder.beginStructure(serialDesc)
            // The companion table is read once per call; only its non-null entries at 2, 3, 5, 8,
            // 15 and 19 are used below.
            val serializers: Array<KSerializer<*>?> = HimMatchFilterGroup.serializers
            var aLoc: HciLocation? = null
            var dLoc: HciLocation? = null
            var dirL: List<HciLocation>? = null
            var geoDataL: List<HCIGeoData>? = null
            var iLoc: HciLocation? = null
            var jnyFltrL: List<JourneyFilter>? = null
            var ring: GeoRouteQuery? = null
            var snglJnyFltr: SingleJourneyFilter? = null
            var viaL: List<HciLocation>? = null
            var adjacentLocs = false
            var allVias = false
            var bDailyTime: String? = null
            var bDate: String? = null
            var bTime: String? = null
            var bidirect = false
            var combineMode: CombineMode? = null
            var eDailyTime: String? = null
            var eDate: String? = null
            var eTime: String? = null
            var realGraphMatchMode: RealGraphMatchMode? = null
            var sBits: String? = null
            var unique = false
            // Starts at 0 so that any element never decoded keeps its bit clear and receives its
            // default in the constructor.
            var seen = 0

            // decodeSequentially returns true only when the format promises every element in index
            // order. Each element is then read once, with no index lookup and a null
            // previousValue. The mask 4194303 equals 2^22 − 1, setting bits 0 through 21 at once.
            if (input.decodeSequentially()) {
                aLoc = input.decodeNullableSerializableElement(serialDesc, 0, LocationRef.serializer(), null)
                dLoc = input.decodeNullableSerializableElement(serialDesc, 1, LocationRef.serializer(), null)
                // In this path, list and enum elements use decodeSerializableElement with the
                // table's non-null serializers. Locations and strings use the nullable variant.
                dirL = input.decodeSerializableElement(serialDesc, 2, serializers[2] as DeserializationStrategy<List<HciLocation>>, null)
                geoDataL = input.decodeSerializableElement(serialDesc, 3, serializers[3] as DeserializationStrategy<List<HCIGeoData>>, null)
                iLoc = input.decodeNullableSerializableElement(serialDesc, 4, LocationRef.serializer(), null)
                jnyFltrL = input.decodeSerializableElement(serialDesc, 5, serializers[5] as DeserializationStrategy<List<JourneyFilter>>, null)
                ring = input.decodeNullableSerializableElement(serialDesc, 6, GeoRouteQuery.serializer(), null)
                snglJnyFltr = input.decodeNullableSerializableElement(serialDesc, 7, SingleJourneyFilter.serializer(), null)
                viaL = input.decodeSerializableElement(serialDesc, 8, serializers[8] as DeserializationStrategy<List<HciLocation>>, null)
                adjacentLocs = input.decodeBooleanElement(serialDesc, 9)
                allVias = input.decodeBooleanElement(serialDesc, 10)
                bDailyTime = input.decodeNullableSerializableElement(serialDesc, 11, String.serializer(), null)
                bDate = input.decodeNullableSerializableElement(serialDesc, 12, String.serializer(), null)
                bTime = input.decodeNullableSerializableElement(serialDesc, 13, String.serializer(), null)
                bidirect = input.decodeBooleanElement(serialDesc, 14)
                combineMode = input.decodeSerializableElement(serialDesc, 15, serializers[15] as DeserializationStrategy<CombineMode>, null)
                eDailyTime = input.decodeNullableSerializableElement(serialDesc, 16, String.serializer(), null)
                eDate = input.decodeNullableSerializableElement(serialDesc, 17, String.serializer(), null)
                eTime = input.decodeNullableSerializableElement(serialDesc, 18, String.serializer(), null)
                realGraphMatchMode = input.decodeSerializableElement(serialDesc, 19, serializers[19] as DeserializationStrategy<RealGraphMatchMode>, null)
                sBits = input.decodeNullableSerializableElement(serialDesc, 20, String.serializer(), null)
                unique = input.decodeBooleanElement(serialDesc, 21)
                // all 22 elements present
                seen = 4194303
            } else {
                // Otherwise elements are read in whatever order the format supplies, until
                // decodeElementIndex returns -1 (CompositeDecoder.DECODE_DONE). Any other index
                // outside 0..21 ends decoding with UnknownFieldException.
                var reading = true
                while (reading) {
                    val index = input.decodeElementIndex(serialDesc)
                    when (index) {
                        -1 -> reading = false
                        0 -> {
                            // The current value is passed as previousValue. If an index repeats,
                            // the later decode replaces the variable and setting the bit again has
                            // no further effect.
                            aLoc = input.decodeNullableSerializableElement(serialDesc, 0, LocationRef.serializer(), aLoc)
                            seen = (seen or 1)
                        }
                        1 -> {
                            dLoc = input.decodeNullableSerializableElement(serialDesc, 1, LocationRef.serializer(), dLoc)
                            seen = (seen or 2)
                        }
                        2 -> {
                            dirL = input.decodeSerializableElement(serialDesc, 2, serializers[2] as DeserializationStrategy<List<HciLocation>>, dirL)
                            seen = (seen or 4)
                        }
                        3 -> {
                            geoDataL = input.decodeSerializableElement(serialDesc, 3, serializers[3] as DeserializationStrategy<List<HCIGeoData>>, geoDataL)
                            seen = (seen or 8)
                        }
                        4 -> {
                            iLoc = input.decodeNullableSerializableElement(serialDesc, 4, LocationRef.serializer(), iLoc)
                            seen = (seen or 16)
                        }
                        5 -> {
                            // Setting bit 32 here is what lets the constructor's required-element
                            // check pass.
                            jnyFltrL = input.decodeSerializableElement(serialDesc, 5, serializers[5] as DeserializationStrategy<List<JourneyFilter>>, jnyFltrL)
                            seen = (seen or 32)
                        }
                        6 -> {
                            ring = input.decodeNullableSerializableElement(serialDesc, 6, GeoRouteQuery.serializer(), ring)
                            seen = (seen or 64)
                        }
                        7 -> {
                            snglJnyFltr = input.decodeNullableSerializableElement(serialDesc, 7, SingleJourneyFilter.serializer(), snglJnyFltr)
                            seen = (seen or 128)
                        }
                        8 -> {
                            viaL = input.decodeSerializableElement(serialDesc, 8, serializers[8] as DeserializationStrategy<List<HciLocation>>, viaL)
                            seen = (seen or 256)
                        }
                        9 -> {
                            // Boolean elements take no previousValue; a repeated occurrence simply
                            // overwrites the earlier one.
                            adjacentLocs = input.decodeBooleanElement(serialDesc, 9)
                            seen = (seen or 512)
                        }
                        10 -> {
                            allVias = input.decodeBooleanElement(serialDesc, 10)
                            seen = (seen or 1024)
                        }
                        11 -> {
                            bDailyTime = input.decodeNullableSerializableElement(serialDesc, 11, String.serializer(), bDailyTime)
                            seen = (seen or 2048)
                        }
                        12 -> {
                            bDate = input.decodeNullableSerializableElement(serialDesc, 12, String.serializer(), bDate)
                            seen = (seen or 4096)
                        }
                        13 -> {
                            bTime = input.decodeNullableSerializableElement(serialDesc, 13, String.serializer(), bTime)
                            seen = (seen or 8192)
                        }
                        14 -> {
                            bidirect = input.decodeBooleanElement(serialDesc, 14)
                            seen = (seen or 16384)
                        }
                        15 -> {
                            combineMode = input.decodeSerializableElement(serialDesc, 15, serializers[15] as DeserializationStrategy<CombineMode>, combineMode)
                            seen = (seen or 32768)
                        }
                        16 -> {
                            eDailyTime = input.decodeNullableSerializableElement(serialDesc, 16, String.serializer(), eDailyTime)
                            seen = (seen or 65536)
                        }
                        17 -> {
                            eDate = input.decodeNullableSerializableElement(serialDesc, 17, String.serializer(), eDate)
                            seen = (seen or 131072)
                        }
                        18 -> {
                            eTime = input.decodeNullableSerializableElement(serialDesc, 18, String.serializer(), eTime)
                            seen = (seen or 262144)
                        }
                        19 -> {
                            realGraphMatchMode = input.decodeSerializableElement(serialDesc, 19, serializers[19] as DeserializationStrategy<RealGraphMatchMode>, realGraphMatchMode)
                            seen = (seen or 524288)
                        }
                        20 -> {
                            sBits = input.decodeNullableSerializableElement(serialDesc, 20, String.serializer(), sBits)
                            seen = (seen or 1048576)
                        }
                        21 -> {
                            unique = input.decodeBooleanElement(serialDesc, 21)
                            seen = (seen or 2097152)
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            // endStructure runs before construction, so a missing jnyFltrL is reported only after
            // the whole structure has been read.
            input.endStructure(serialDesc)
            // Arguments follow the constructor's order: seen first, then elements 0 through 21.
            return HimMatchFilterGroup(seen, aLoc, dLoc, dirL, geoDataL, iLoc, jnyFltrL, ring, snglJnyFltr, viaL,
                adjacentLocs, allVias, bDailyTime, bDate, bTime, bidirect, combineMode, eDailyTime, eDate, eTime,
                realGraphMatchMode, sBits, unique)
        }

        /**
         * Returns one serializer per element in index order. Nullable elements get the .nullable
         * wrapper, while the table entries at 2, 3, 5, 8, 15 and 19 are used as they are; the !!
         * holds because those entries are non-null.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            val serializers: Array<KSerializer<*>?> = HimMatchFilterGroup.serializers
            // aLoc, dLoc and iLoc each get a separately built nullable LocationRef serializer,
            // matching the nullable decode used for them in deserialize.
            val nullable: KSerializer<HciLocation?> = LocationRef.serializer().nullable
            val nullable2: KSerializer<HciLocation?> = LocationRef.serializer().nullable
            val listSerial: KSerializer<*> = serializers[2]!!
            val nullable3: KSerializer<*> = serializers[3]!!
            val nullable4: KSerializer<HciLocation?> = LocationRef.serializer().nullable
            val nullable5: KSerializer<*> = serializers[5]!!
            val nullable6: KSerializer<GeoRouteQuery?> = GeoRouteQuery.serializer().nullable
            val nullable7: KSerializer<SingleJourneyFilter?> = SingleJourneyFilter.serializer().nullable
            val listSerial2: KSerializer<*> = serializers[8]!!
            // One Boolean serializer instance is reused for the four boolean elements: 9, 10, 14
            // and 21.
            val booleanSerializer: KSerializer<Boolean> = Boolean.serializer()
            val nullable8: KSerializer<String?> = String.serializer().nullable
            val nullable9: KSerializer<String?> = String.serializer().nullable
            val nullable10: KSerializer<String?> = String.serializer().nullable
            val mutableList2: KSerializer<*> = serializers[15]!!
            val nullable11: KSerializer<String?> = String.serializer().nullable
            val nullable12: KSerializer<String?> = String.serializer().nullable
            val nullable13: KSerializer<String?> = String.serializer().nullable
            val mutableList : KSerializer<*>

            mutableList = serializers[19]!!

            val nullable14: KSerializer<String?> = String.serializer().nullable
            // Array position equals element index across all 22 entries. The first nullable is
            // aLoc, and the final booleanSerializer is unique.
            return arrayOf<KSerializer<*>>(
                nullable, nullable2, listSerial, nullable3, nullable4, nullable5, nullable6, nullable7,
                listSerial2, booleanSerializer, booleanSerializer, nullable8, nullable9, nullable10,
                booleanSerializer, mutableList2, nullable11, nullable12, nullable13, mutableList, nullable14,
                booleanSerializer
            )
        }

        /**
         * Empty because HimMatchFilterGroup takes no type parameters.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return emptyArray()
        }
    }

    companion object {
        /**
         * Indexed by element, with null wherever the serializer is fetched inline instead:
         * locations, ring, snglJnyFltr, strings and booleans. The array must keep all 22 slots
         * even though only six are filled.
         */
        val serializers: Array<KSerializer<*>?> = arrayOf(
            null,
            null,
            ListSerializer(LocationRef.serializer()),  // 2
            ListSerializer(HCIGeoData.serializer()),  // 3
            null,  // 4
            ListSerializer(JourneyFilter.serializer()),  // 5
            null,  // 6
            null,  // 7
            ListSerializer(LocationRef.serializer()),  // 8
            null,
            null,  // 10
            null,  // 11
            null,  // 12
            null,  // 13
            null,  // 14
            CombineMode.serializer(),  // 15
            null,  // 16
            null,  // 17
            null,  // 18
            RealGraphMatchMode.serializer(),  // 19
            null,  // 20
            null
        )

        @JvmStatic
        fun `write$Self`(self: HimMatchFilterGroup, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            val serializers: Array<KSerializer<*>?> = HimMatchFilterGroup.serializers
            // An optional element is written when the format asks for defaults through
            // shouldEncodeElementDefault, or when its value differs from the constructor's
            // default. A value at its default is therefore left out and restored on decode.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.aLoc != null) {
                output.encodeNullableSerializableElement(serialDesc, 0, LocationRef.serializer(), self.aLoc)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.dLoc != null) {
                output.encodeNullableSerializableElement(serialDesc, 1, LocationRef.serializer(), self.dLoc)
            }
            // Lists are compared structurally with emptyList(), so any empty list is omitted, not
            // only the shared empty instance.
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.dirL != emptyList<HciLocation>()) {
                output.encodeSerializableElement(serialDesc, 2, serializers[2] as SerializationStrategy<List<HciLocation>?>, self.dirL)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.geoDataL != emptyList<HCIGeoData>()) {
                output.encodeSerializableElement(serialDesc, 3, serializers[3] as SerializationStrategy<List<HCIGeoData>?>, self.geoDataL)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 4) || self.iLoc != null) {
                output.encodeNullableSerializableElement(serialDesc, 4, LocationRef.serializer(), self.iLoc)
            }
            // Written unconditionally because jnyFltrL has no default and decoding fails without
            // it.
            output.encodeSerializableElement(serialDesc, 5, serializers[5] as SerializationStrategy<List<JourneyFilter>?>, self.jnyFltrL)
            if (output.shouldEncodeElementDefault(serialDesc, 6) || self.ring != null) {
                output.encodeNullableSerializableElement(serialDesc, 6, GeoRouteQuery.serializer(), self.ring)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 7) || self.snglJnyFltr != null) {
                output.encodeNullableSerializableElement(serialDesc, 7, SingleJourneyFilter.serializer(), self.snglJnyFltr)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 8) || self.viaL != emptyList<HciLocation>()) {
                output.encodeSerializableElement(serialDesc, 8, serializers[8] as SerializationStrategy<List<HciLocation>?>, self.viaL)
            }
            // Booleans are written only when true, since false is what an absent element decodes
            // to.
            if (output.shouldEncodeElementDefault(serialDesc, 9) || self.adjacentLocs) {
                output.encodeBooleanElement(serialDesc, 9, self.adjacentLocs)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 10) || self.allVias) {
                output.encodeBooleanElement(serialDesc, 10, self.allVias)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 11) || self.bDailyTime != null) {
                output.encodeNullableSerializableElement(serialDesc, 11, String.serializer(), self.bDailyTime)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 12) || self.bDate != null) {
                output.encodeNullableSerializableElement(serialDesc, 12, String.serializer(), self.bDate)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 13) || self.bTime != null) {
                output.encodeNullableSerializableElement(serialDesc, 13, String.serializer(), self.bTime)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 14) || self.bidirect) {
                output.encodeBooleanElement(serialDesc, 14, self.bidirect)
            }
            // !== compares by identity, so any constant other than UNION is written.
            if (output.shouldEncodeElementDefault(serialDesc, 15) || self.combineMode !== CombineMode.UNION) {
                output.encodeSerializableElement(serialDesc, 15, serializers[15] as SerializationStrategy<CombineMode?>, self.combineMode)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 16) || self.eDailyTime != null) {
                output.encodeNullableSerializableElement(serialDesc, 16, String.serializer(), self.eDailyTime)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 17) || self.eDate != null) {
                output.encodeNullableSerializableElement(serialDesc, 17, String.serializer(), self.eDate)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 18) || self.eTime != null) {
                output.encodeNullableSerializableElement(serialDesc, 18, String.serializer(), self.eTime)
            }
            // Follows the same rule as combineMode, with PLAN_REGION as the default that is left
            // out.
            if (output.shouldEncodeElementDefault(serialDesc, 19) || self.realGraphMatchMode !== RealGraphMatchMode.PLAN_REGION) {
                output.encodeSerializableElement(serialDesc, 19, serializers[19] as SerializationStrategy<RealGraphMatchMode?>, self.realGraphMatchMode)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 20) || self.sBits != null) {
                output.encodeNullableSerializableElement(serialDesc, 20, String.serializer(), self.sBits)
            }
            // Index 21 is the last element and the highest bit (2097152) in the full mask 4194303.
            if (output.shouldEncodeElementDefault(serialDesc, 21) || self.unique) {
                output.encodeBooleanElement(serialDesc, 21, self.unique)
            }
        }
    }
}
