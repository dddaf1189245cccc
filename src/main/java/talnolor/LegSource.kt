/*
 * Holds a result record of twenty-one optional fields and a kotlinx.serialization serializer that
 * reads and writes it. These fields are outward and return connection lists, message lists, nested
 * blocks, two integers and seven strings. Decoding runs through Serializer.deserialize: it
 * collects each element together with a bitmask of the indices it met, then passes both to the
 * bitmask constructor so that absent fields keep their defaults. Encoding runs through
 * Serializer.serialize, which opens a structure and lets the companion's write$Self emit each
 * field only when it differs from its default or the format asks for defaults. The companion's
 * typeSerializers array is shared by childSerializers, deserialize and write$Self, so the list
 * serializers sit at the same indices as the descriptor elements. The suppressions and the opt-in
 * let this file use kotlinx.serialization's internal serializer classes and descriptor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(InternalSerializationApi::class)

package talnolor

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.KSerializer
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
 * Binding the class to the nested Serializer object means any format that looks up this class's
 * serializer gets that object, so the descriptor, the decoding loop and write$Self below govern
 * the wire form.
 */
@Serializable(with = LegSource.Serializer::class)
class LegSource : HCIServiceResult {
    /**
     * Because it implements GeneratedSerializer, the object must also supply childSerializers, one
     * per element. That list must stay aligned with the descriptor when elements are added or
     * reordered.
     */
    object Serializer : GeneratedSerializer<LegSource> {
        /**
         * The descriptor's serial name is the string given here, not the Kotlin class name, so
         * formats that print or check serial names see that string. The count 21 must equal the
         * number of addElement calls, the constructor's bits and the size of typeSerializers.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
            "de.talnolor.hci.model.HCIServiceResult_SearchOnTrip",
            this, 21
        ).apply {
            // Each element is added with its optional flag set, so input may leave any of them out
            // and the constructor then supplies the default. Element order fixes the index that
            // every other method uses, and index n maps to bit 1 shl n in the seen mask; for
            // example planrtTS is added nineteenth, gets index 18, and uses bit 0x40000.
            addElement("common", true)
            addElement("ecoParams", true)
            addElement("outConGrpSettings", true)
            // Index 3 is the first of the five list elements (3, 4, 7, 8 and 10), the only indices
            // whose typeSerializers entry is not null.
            addElement("outConL", true)
            addElement("outGlobMsgL", true)
            addElement("resultStatus", true)
            addElement("retConGrpSettings", true)
            addElement("retConL", true)
            addElement("retGlobMsgL", true)
            addElement("sotCtxt", true)
            addElement("techMsgL", true)
            addElement("trfRes", true)
            // Indices 12 and 13 are the only plain Int elements. They are decoded and encoded as
            // ints without a nullable wrapper, and 0 stands for their default.
            addElement("bfATS", true)
            addElement("bfIOSTS", true)
            addElement("fpB", true)
            addElement("fpE", true)
            addElement("outCtxScrB", true)
            addElement("outCtxScrF", true)
            addElement("planrtTS", true)
            addElement("retCtxScrB", true)
            // This last element has index 20 and bit 0x100000, the highest of the 21 bits in the
            // full mask 0x1FFFFF.
            addElement("retCtxScrF", true)
        }

        /**
         * Returns one serializer per element in index order. Nullable fields get a nullable
         * wrapper, the two Ints use IntSerializer, and the list elements come from
         * typeSerializers.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            // Inside run, get(n) reads typeSerializers[n]. The !! holds only because indices 3, 4,
            // 7, 8 and 10 of that array are filled in.
            return typeSerializers.run {
                arrayOf(
                    CommonBlock.Serializer.nullable,
                    EcoParams.EcoParamsSerializer.nullable,
                    ConnectionScoreGroupSettings.serializer().nullable,
                    get(3)!!,
                    get(4)!!,
                    ResultStatus.serializer().nullable,
                    ConnectionScoreGroupSettings.serializer().nullable,
                    get(7)!!,
                    get(8)!!,
                    HciContext.serializer().nullable,
                    get(10)!!,
                    TariffResult.serializer().nullable,
                    IntSerializer,
                    IntSerializer,
                    StringSerializer.nullable,
                    StringSerializer.nullable,
                    StringSerializer.nullable,
                    StringSerializer.nullable,
                    StringSerializer.nullable,
                    StringSerializer.nullable,
                    StringSerializer.nullable
                )
            }
        }

        /**
         * Builds a LegSource by reading elements in one of two modes, then always goes through the
         * bitmask constructor so that a missing element gets the same default as in a fresh
         * instance.
         */
        override fun deserialize(decoder: Decoder): LegSource {
            val serialDesc = descriptor
            val dec = decoder.beginStructure(serialDesc)
            // When the format reports sequential decoding, every element arrives once in index
            // order, so each index is read directly. The mask 0x1FFFFF, which is 2^21 - 1 =
            // 2097151 with all 21 low bits set, marks every field as present.
            return if (dec.decodeSequentially()) {
                // In the sequential branch no earlier value exists, so null is passed as the old
                // value to each decode call. The list elements come back as non-null lists, which
                // satisfies the constructor's !! on them.
                LegSource(
                    0x1FFFFF,
                    dec.decodeNullableSerializableElement(
                        serialDesc,
                        0,
                        CommonBlock.Serializer,
                        null
                    ),
                    dec.decodeNullableSerializableElement(
                        serialDesc,
                        1,
                        EcoParams.EcoParamsSerializer,
                        null
                    ),
                    dec.decodeNullableSerializableElement(
                        serialDesc,
                        2,
                        ConnectionScoreGroupSettings.serializer(),
                        null
                    ),
                    dec.decodeSerializableElement(
                        serialDesc,
                        3,
                        typeSerializers[3] as DeserializationStrategy<List<Connection3>>,
                        null
                    ),
                    dec.decodeSerializableElement(
                        serialDesc,
                        4,
                        typeSerializers[4] as DeserializationStrategy<List<GeoMessage>>,
                        null
                    ),
                    dec.decodeNullableSerializableElement(
                        serialDesc,
                        5,
                        ResultStatus.serializer(),
                        null
                    ),
                    dec.decodeNullableSerializableElement(
                        serialDesc,
                        6,
                        ConnectionScoreGroupSettings.serializer(),
                        null
                    ),
                    dec.decodeSerializableElement(
                        serialDesc,
                        7,
                        typeSerializers[7] as DeserializationStrategy<List<Connection3>>,
                        null
                    ),
                    dec.decodeSerializableElement(
                        serialDesc,
                        8,
                        typeSerializers[8] as DeserializationStrategy<List<GeoMessage>>,
                        null
                    ),
                    dec.decodeNullableSerializableElement(
                        serialDesc,
                        9,
                        HciContext.serializer(),
                        null
                    ),
                    dec.decodeSerializableElement(
                        serialDesc,
                        10,
                        typeSerializers[10] as DeserializationStrategy<List<String>>,
                        null
                    ),
                    dec.decodeNullableSerializableElement(
                        serialDesc,
                        11,
                        TariffResult.serializer(),
                        null
                    ),
                    dec.decodeIntElement(
                        serialDesc,
                        12
                    ),
                    dec.decodeIntElement(
                        serialDesc,
                        13
                    ),
                    dec.decodeNullableSerializableElement(
                        serialDesc,
                        14,
                        StringSerializer,
                        null
                    ),
                    dec.decodeNullableSerializableElement(
                        serialDesc,
                        15,
                        StringSerializer,
                        null
                    ),
                    dec.decodeNullableSerializableElement(
                        serialDesc,
                        16,
                        StringSerializer,
                        null
                    ),
                    dec.decodeNullableSerializableElement(
                        serialDesc,
                        17,
                        StringSerializer,
                        null
                    ),
                    dec.decodeNullableSerializableElement(
                        serialDesc,
                        18,
                        StringSerializer,
                        null
                    ),
                    dec.decodeNullableSerializableElement(
                        serialDesc,
                        19,
                        StringSerializer,
                        null
                    ),
                    dec.decodeNullableSerializableElement(
                        serialDesc,
                        20,
                        StringSerializer,
                        null
                    )
                )

            } else {
                // Collects one bit per element index read. The constructor uses it to tell a
                // decoded value from a local that was never filled.
                var seen = 0
                // Locals start at null, or 0 for the Ints. For any index whose bit stays clear,
                // the constructor ignores the local and uses its own default.
                var arg0: CommonBlock? = null
                var arg1: EcoParams? = null
                var arg2: ConnectionScoreGroupSettings? = null
                // The list locals are nullable only so that they can start empty-handed. The
                // constructor applies !! to a list only when that list's bit is set, and a set bit
                // means the list was decoded.
                var arg3: List<Connection3>? = null
                var arg4: List<GeoMessage>? = null
                var arg5: ResultStatus? = null
                var arg6: ConnectionScoreGroupSettings? = null
                var arg7: List<Connection3>? = null
                var arg8: List<GeoMessage>? = null
                var arg9: HciContext? = null
                var arg10: List<String>? = null
                var arg11: TariffResult? = null
                var arg12 = 0
                var arg13 = 0
                var arg14: String? = null
                var arg15: String? = null
                var arg16: String? = null
                var arg17: String? = null
                var arg18: String? = null
                var arg19: String? = null
                var arg20: String? = null

                // Reads indices in whatever order the format yields them until it signals the end.
                var more = true
                while (more) {
                    // A return of -1 is the library's end-of-structure marker; any other value
                    // names the element that comes next.
                    val ix = dec.decodeElementIndex(
                        serialDesc
                    )
                    // Any index outside 0..20 throws UnknownFieldException with that index.
                    // Whether an unknown input key ever reaches this branch depends on the
                    // format's own settings.
                    when (ix) {
                        -1 -> more = false
                        // Passing arg0 as the old value lets the decoder merge or replace it if
                        // the same key appears twice. Setting a bit with or is idempotent, so a
                        // duplicate key leaves the mask unchanged.
                        0 -> {
                            arg0 =
                                dec.decodeNullableSerializableElement(
                                    serialDesc,
                                    0,
                                    CommonBlock.Serializer,
                                    arg0
                                )
                            // Example: if input holds only common and bfATS, seen ends as 0x1 or
                            // 0x1000 = 0x1001.
                            seen = seen or 0x1
                        }
                        1 -> {
                            arg1 =
                                dec.decodeNullableSerializableElement(
                                    serialDesc,
                                    1,
                                    EcoParams.EcoParamsSerializer,
                                    arg1
                                )
                            seen = seen or 0x2
                        }
                        2 -> {
                            arg2 = dec.decodeNullableSerializableElement(
                                serialDesc,
                                2,
                                ConnectionScoreGroupSettings.serializer(),
                                arg2
                            )
                            seen = seen or 0x4
                        }
                        // decodeSerializableElement returns a non-null list, so once bit 0x8 is
                        // set, arg3 holds a list.
                        3 -> {
                            arg3 =
                                dec.decodeSerializableElement(
                                    serialDesc,
                                    3,
                                    typeSerializers[3] as DeserializationStrategy<List<Connection3>>,
                                    arg3
                                )
                            seen = seen or 0x8
                        }
                        4 -> {
                            arg4 = dec.decodeSerializableElement(
                                serialDesc,
                                4,
                                typeSerializers[4] as DeserializationStrategy<List<GeoMessage>>,
                                arg4
                            )
                            seen = seen or 0x10
                        }
                        5 -> {
                            arg5 = dec.decodeNullableSerializableElement(
                                serialDesc,
                                5,
                                ResultStatus.serializer(),
                                arg5
                            )
                            seen = seen or 0x20
                        }
                        6 -> {
                            arg6 = dec.decodeNullableSerializableElement(
                                serialDesc,
                                6,
                                ConnectionScoreGroupSettings.serializer(),
                                arg6
                            )
                            seen = seen or 0x40
                        }
                        7 -> {
                            arg7 =
                                dec.decodeSerializableElement(
                                    serialDesc,
                                    7,
                                    typeSerializers[7] as DeserializationStrategy<List<Connection3>>,
                                    arg7
                                )
                            seen = seen or 0x80
                        }
                        8 -> {
                            arg8 = dec.decodeSerializableElement(
                                serialDesc,
                                8,
                                typeSerializers[8] as DeserializationStrategy<List<GeoMessage>>,
                                arg8
                            )
                            seen = seen or 0x100
                        }
                        9 -> {
                            arg9 = dec.decodeNullableSerializableElement(
                                serialDesc,
                                9,
                                HciContext.serializer(),
                                arg9
                            )
                            seen = seen or 0x200
                        }
                        10 -> {
                            arg10 = dec.decodeSerializableElement(
                                serialDesc,
                                10,
                                typeSerializers[10] as DeserializationStrategy<List<String>>,
                                arg10
                            )
                            seen = seen or 0x400
                        }
                        11 -> {
                            arg11 = dec.decodeNullableSerializableElement(
                                serialDesc,
                                11,
                                TariffResult.serializer(),
                                arg11
                            )
                            seen = seen or 0x800
                        }
                        // The Int is read directly, and its bit is set even when the value read is
                        // 0. The constructor then stores that 0, which equals the default anyway.
                        12 -> {
                            arg12 = dec.decodeIntElement(
                                serialDesc,
                                12
                            )
                            seen = seen or 0x1000
                        }
                        13 -> {
                            arg13 = dec.decodeIntElement(
                                serialDesc,
                                13
                            )
                            seen = seen or 0x2000
                        }
                        14 -> {
                            arg14 = dec.decodeNullableSerializableElement(
                                serialDesc,
                                14,
                                StringSerializer,
                                arg14
                            )
                            seen = seen or 0x4000
                        }
                        15 -> {
                            arg15 = dec.decodeNullableSerializableElement(
                                serialDesc,
                                15,
                                StringSerializer,
                                arg15
                            )
                            seen = seen or 0x8000
                        }
                        16 -> {
                            arg16 = dec.decodeNullableSerializableElement(
                                serialDesc,
                                16,
                                StringSerializer,
                                arg16
                            )
                            seen = seen or 0x10000
                        }
                        17 -> {
                            arg17 = dec.decodeNullableSerializableElement(
                                serialDesc,
                                17,
                                StringSerializer,
                                arg17
                            )
                            seen = seen or 0x20000
                        }
                        18 -> {
                            arg18 = dec.decodeNullableSerializableElement(
                                serialDesc,
                                18,
                                StringSerializer,
                                arg18
                            )
                            seen = seen or 0x40000
                        }
                        19 -> {
                            arg19 = dec.decodeNullableSerializableElement(
                                serialDesc,
                                19,
                                StringSerializer,
                                arg19
                            )
                            seen = seen or 0x80000
                        }
                        20 -> {
                            arg20 = dec.decodeNullableSerializableElement(
                                serialDesc,
                                20,
                                StringSerializer,
                                arg20
                            )
                            seen = seen or 0x100000
                        }
                        else -> throw UnknownFieldException(
                            ix
                        )
                    }
                }
                // Hands the collected values and mask to the bitmask constructor. Example: input
                // with only fpB and retCtxScrF gives seen = 0x4000 or 0x100000 = 0x104000, so only
                // those two fields take decoded values and the rest keep their defaults.
                LegSource(
                    seen,
                    arg0,
                    arg1,
                    arg2,
                    arg3,
                    arg4,
                    arg5,
                    arg6,
                    arg7,
                    arg8,
                    arg9,
                    arg10,
                    arg11,
                    arg12,
                    arg13,
                    arg14,
                    arg15,
                    arg16,
                    arg17,
                    arg18,
                    arg19,
                    arg20
                )

            }.also {
                // Runs after the object is built in either branch, so the structure is closed
                // before the result returns. If a decode call or the unknown-index branch throws,
                // the structure is not closed here.
                dec.endStructure(
                    serialDesc
                )
            }
        }

        /**
         * Encodes by opening a structure for this descriptor, writing the elements, and closing
         * it. write$Self relies on the structure already being open.
         */
        override fun serialize(encoder: Encoder, value: LegSource) {
            val serialDesc = descriptor
            val output = encoder.beginStructure(serialDesc)
            // write$Self reads the private backing fields _sotCtxt, _bfATS and _bfIOSTS, not the
            // delegated properties, so the encoded values are what the constructor stored.
            LegSource.`write$Self`(value, output, serialDesc)
            output.endStructure(serialDesc)
        }

    }
    /**
     * Nullable, default null; write$Self leaves it out when null unless the format encodes
     * defaults.
     */
    var common: CommonBlock? = null
    var ecoParams: EcoParams? = null
    var outConGrpSettings: ConnectionScoreGroupSettings? = null
    /**
     * Non-null list with an empty default. The bitmask constructor and the no-argument constructor
     * both reset it to empty, and write$Self treats any empty list as the default.
     */
    var outConL: List<Connection3> = emptyList()
    var outGlobMsgL: List<GeoMessage> = emptyList()
    var resultStatus: ResultStatus? = null
    var retConGrpSettings: ConnectionScoreGroupSettings? = null
    var retConL: List<Connection3> = emptyList()
    var retGlobMsgL: List<GeoMessage> = emptyList()
    /**
     * Backing field for sotCtxt. The bitmask constructor writes it and write$Self encodes it
     * directly, while callers read the public value through the delegate below.
     */
    private var _sotCtxt: HciContext? = null

    // Value of [_sotCtxt] read through a delegate that gets the version keys listed here.
    val sotCtxt: HciContext? by PropertyDelegates.delegateNullable(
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
    /**
     * Encoded at index 10 through an ArrayListSerializer of strings; an empty list counts as the
     * default.
     */
    var techMsgL: List<String> = emptyList()
    var trfRes: TariffResult? = null
    /**
     * Backing field for bfATS, encoded at index 12. A value of 0 is the default and is left out of
     * output unless defaults are encoded.
     */
    private var _bfATS: Int = 0

    // Value of [_bfATS] read through a delegate with default 0 and the version keys listed here.
    val bfATS: Int by PropertyDelegates.delegate(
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
    /**
     * Backing field for bfIOSTS, encoded at index 13 with the same rule that 0 is the default.
     */
    private var _bfIOSTS: Int = 0

    // Value of [_bfIOSTS] read through a delegate with default 0 and the version keys listed here.
    val bfIOSTS: Int by PropertyDelegates.delegate(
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
    /**
     * This field and the six strings after it occupy indices 14 to 20. Each is encoded through a
     * nullable StringSerializer and left out when null unless defaults are encoded.
     */
    var fpB: String? = null
    var fpE: String? = null
    var outCtxScrB: String? = null
    var outCtxScrF: String? = null
    var planrtTS: String? = null
    var retCtxScrB: String? = null
    var retCtxScrF: String? = null

    /**
     * Decoding constructor. seen0 says which of the following arguments were actually read, bit 1
     * shl n for element n. A field whose bit is clear gets its default whatever its argument
     * holds, so callers may pass null or 0 for those.
     */
    constructor(
        seen0: Int,
        common: CommonBlock?,
        ecoParams: EcoParams?,
        outConGrpSettings: ConnectionScoreGroupSettings?,
        outConL: List<Connection3>?,
        outGlobMsgL: List<GeoMessage>?,
        resultStatus: ResultStatus?,
        retConGrpSettings: ConnectionScoreGroupSettings?,
        retConL: List<Connection3>?,
        retGlobMsgL: List<GeoMessage>?,
        sotCtxt: HciContext?,
        techMsgL: List<String>?,
        trfRes: TariffResult?,
        bfATS: Int,
        bfIOSTS: Int,
        fpB: String?,
        fpE: String?,
        outCtxScrB: String?,
        outCtxScrF: String?,
        planrtTS: String?,
        retCtxScrB: String?,
        retCtxScrF: String?

    ) : super(0) {
        // This pattern repeats for every element: a clear bit selects the default, and a set bit
        // copies the argument, null included for nullable fields.
        if (0x1 and seen0 == 0) {
            this.common = null
        } else {
            this.common = common
        }
        if (0x2 and seen0 == 0) {
            this.ecoParams = null
        } else {
            this.ecoParams = ecoParams
        }
        if (0x4 and seen0 == 0) {
            this.outConGrpSettings = null
        } else {
            this.outConGrpSettings = outConGrpSettings
        }
        // For the list fields a set bit makes !! demand a non-null argument; passing null with the
        // bit set throws NullPointerException. deserialize only sets these bits after reading a
        // list.
        this.outConL = if (0x8 and seen0 == 0) {
            emptyList()
        } else {
            outConL!!
        }
        this.outGlobMsgL = if (0x10 and seen0 == 0) {
            emptyList()
        } else {
            outGlobMsgL!!
        }
        if (0x20 and seen0 == 0) {
            this.resultStatus = null
        } else {
            this.resultStatus = resultStatus
        }
        if (0x40 and seen0 == 0) {
            this.retConGrpSettings = null
        } else {
            this.retConGrpSettings = retConGrpSettings
        }
        this.retConL = if (0x80 and seen0 == 0) {
            emptyList()
        } else {
            retConL!!
        }
        this.retGlobMsgL = if (0x100 and seen0 == 0) {
            emptyList()
        } else {
            retGlobMsgL!!
        }
        // The sotCtxt argument goes into the backing field _sotCtxt, because the public sotCtxt is
        // a read-only delegated property.
        if (0x200 and seen0 == 0) {
            this._sotCtxt = null
        } else {
            this._sotCtxt = sotCtxt
        }
        if (0x400 and seen0 == 0) {
            this.techMsgL = emptyList()
        } else {
            this.techMsgL = techMsgL!!
        }
        if (0x800 and seen0 == 0) {
            this.trfRes = null
        } else {
            this.trfRes = trfRes
        }
        // The Int arguments are stored in _bfATS and _bfIOSTS; with the bit clear they fall back
        // to 0.
        if (0x1000 and seen0 == 0) {
            this._bfATS = 0
        } else {
            this._bfATS = bfATS
        }
        if (0x2000 and seen0 == 0) {
            this._bfIOSTS = 0
        } else {
            this._bfIOSTS = bfIOSTS
        }
        if (0x4000 and seen0 == 0) {
            this.fpB = null
        } else {
            this.fpB = fpB
        }
        if (0x8000 and seen0 == 0) {
            this.fpE = null
        } else {
            this.fpE = fpE
        }
        if (0x10000 and seen0 == 0) {
            this.outCtxScrB = null
        } else {
            this.outCtxScrB = outCtxScrB
        }
        if (0x20000 and seen0 == 0) {
            this.outCtxScrF = null
        } else {
            this.outCtxScrF = outCtxScrF
        }
        if (0x40000 and seen0 == 0) {
            this.planrtTS = null
        } else {
            this.planrtTS = planrtTS
        }
        if (0x80000 and seen0 == 0) {
            this.retCtxScrB = null
        } else {
            this.retCtxScrB = retCtxScrB
        }
        if (0x100000 and seen0 == 0) {
            this.retCtxScrF = null
        } else {
            this.retCtxScrF = retCtxScrF
        }


    }

    /**
     * Creates an instance with every field at its default, the same state that decoding an empty
     * structure yields, since all 21 bits are then clear. With no explicit delegation it calls the
     * supertype's no-argument constructor.
     */
    constructor() {
        common = null
        ecoParams = null

        outConL = emptyList()
        outConGrpSettings = null
        outGlobMsgL = emptyList()
        resultStatus = null
        retConGrpSettings = null
        retConL = emptyList()
        retGlobMsgL = emptyList()
        _sotCtxt = null
        techMsgL = emptyList()
        trfRes = null
        _bfATS = 0
        _bfIOSTS = 0
        fpB = null
        fpE = null
        outCtxScrB = null
        outCtxScrF = null
        planrtTS = null
        retCtxScrB = null
        retCtxScrF = null

    }

    /**
     * Shares serializer state between Serializer and write$Self.
     */
    companion object {
        /**
         * Per-index serializers for the list elements only, holding ArrayListSerializer at indices
         * 3, 4, 7, 8 and 10 and null everywhere else. Its 21 slots must line up with the
         * descriptor, because the other methods index it by element number and force non-null at
         * those list indices.
         */
        private val typeSerializers: Array<KSerializer<out Any?>?> =
            arrayOf(
                null,
                null,
                null,
                ArrayListSerializer(Connection3.serializer()),
                ArrayListSerializer(GeoMessage.serializer()),
                null,
                null,
                ArrayListSerializer(Connection3.serializer()),
                ArrayListSerializer(GeoMessage.serializer()),
                null,
                ArrayListSerializer(StringSerializer),
                null,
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

        /**
         * Writes each element of self in index order into an already opened structure. Each
         * element is written only when the format asks to encode defaults or when the value
         * differs from its default, so a default-only instance can produce an empty structure.
         */
        fun `write$Self`(
            self: LegSource,
            output: CompositeEncoder,
            serialDesc: SerialDescriptor
        ) {
            // For nullable fields the default is null, so a non-null value is always written. A
            // null value is written only when shouldEncodeElementDefault returns true for that
            // index.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.common != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    0,
                    CommonBlock.Serializer,
                    self.common
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.ecoParams != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    1,
                    EcoParams.EcoParamsSerializer,
                    self.ecoParams
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.outConGrpSettings != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    2,
                    ConnectionScoreGroupSettings.serializer(),
                    self.outConGrpSettings
                )
            }
            // The != comparison uses list equality, so any empty list, whatever its
            // implementation, counts as default and is skipped. A list with one or more items is
            // always written.
            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.outConL != emptyList<Connection3>()) {
                output.encodeSerializableElement(
                    serialDesc,
                    3,
                    typeSerializers[3]!! as SerializationStrategy<List<Connection3>>,
                    self.outConL
                )
            }
            if (output.shouldEncodeElementDefault(
                    serialDesc,
                    4
                ) || self.outGlobMsgL != emptyList<GeoMessage>()
            ) {
                output.encodeSerializableElement(
                    serialDesc,
                    4,
                    typeSerializers[4]!! as SerializationStrategy<List<GeoMessage>>,
                    self.outGlobMsgL
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 5) || self.resultStatus != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    5,
                    ResultStatus.serializer(),
                    self.resultStatus
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 6) || self.retConGrpSettings != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    6,
                    ConnectionScoreGroupSettings.serializer(),
                    self.retConGrpSettings
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 7) || self.retConL != emptyList<Connection3>()) {
                output.encodeSerializableElement(
                    serialDesc,
                    7,
                    typeSerializers[7]!! as SerializationStrategy<List<Connection3>>,
                    self.retConL
                )
            }
            if (output.shouldEncodeElementDefault(
                    serialDesc,
                    8
                ) || self.retGlobMsgL != emptyList<GeoMessage>()
            ) {
                output.encodeSerializableElement(
                    serialDesc,
                    8,
                    typeSerializers[8]!! as SerializationStrategy<List<GeoMessage>>,
                    self.retGlobMsgL
                )
            }
            // Writes _sotCtxt directly, matching the value the decoding constructor stored,
            // without going through the delegated sotCtxt getter.
            if (output.shouldEncodeElementDefault(serialDesc, 9) || self._sotCtxt != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    9,
                    HciContext.serializer(),
                    self._sotCtxt
                )
            }
            if (output.shouldEncodeElementDefault(
                    serialDesc,
                    10
                ) || self.techMsgL != emptyList<String>()
            ) {
                output.encodeSerializableElement(
                    serialDesc,
                    10,
                    typeSerializers[10]!! as SerializationStrategy<List<String>>,
                    self.techMsgL
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 11) || self.trfRes != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    11,
                    TariffResult.serializer(),
                    self.trfRes
                )
            }
            // Example: with _bfATS = 0 and a format that does not encode defaults, index 12 is
            // skipped; with _bfATS = 5 it is written as an int.
            if (output.shouldEncodeElementDefault(serialDesc, 12) || self._bfATS != 0) {
                output.encodeIntElement(
                    serialDesc,
                    12,
                    self._bfATS
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 13) || self._bfIOSTS != 0) {
                output.encodeIntElement(
                    serialDesc,
                    13,
                    self._bfIOSTS
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 14) || self.fpB != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    14,
                    StringSerializer,
                    self.fpB
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 15) || self.fpE != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    15,
                    StringSerializer,
                    self.fpE
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 16) || self.outCtxScrB != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    16,
                    StringSerializer,
                    self.outCtxScrB
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 17) || self.outCtxScrF != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    17,
                    StringSerializer,
                    self.outCtxScrF
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 18) || self.planrtTS != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    18,
                    StringSerializer,
                    self.planrtTS
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 19) || self.retCtxScrB != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    19,
                    StringSerializer,
                    self.retCtxScrB
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 20) || self.retCtxScrF != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    20,
                    StringSerializer,
                    self.retCtxScrF
                )
            }

        }

    }
}
