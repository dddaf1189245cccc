/*
 * Serializable model of a line search request with eleven optional fields, paired with a
 * hand-written kotlinx.serialization serializer. Serializing runs SerializerImpl.serialize into
 * writeSelf, which writes only the fields that differ from their defaults unless the encoder asks
 * for defaults. Deserializing reads elements either sequentially or by index, records the ones
 * that appeared in a seen bitmask, and passes that bitmask to the bitmask constructor, which fills
 * absent fields with the same defaults as the no-arg constructor. Element indices 0 to 10 must
 * agree across the descriptor, elementSerializers, childSerializers, writeSelf, deserialize and
 * the bits of seen.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package talnolor

import kotlinx.serialization.DeserializationStrategy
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
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Points the serialization plugin at SerializerImpl, so serializer() for this class resolves to
 * the object below.
 */
@Serializable(with = LineSearchRequest.SerializerImpl::class)
class LineSearchRequest : BaseRequest {
    /**
     * Defaults shared by both constructors and checked by writeSelf: empty lists, null strings,
     * false flags and LineGroupMode.OFF.
     */
    private var himFltrL: List<HimFilter>?
    private var jnyFltrL: List<JourneyFilter>?
    private var date: String?
    private var getStatus: Boolean
    private var grpCtx: String?
    private var grpMode: LineGroupMode?
    private var himPubDateB: String?
    private var himPubDateE: String?
    private var himValidToday: Boolean
    private var reqHimMsgs: Boolean
    private var reslvHimMsgs: Boolean

    // Used by the deserializer; bits in seen mark the fields that were present
    constructor(
        seen: Int,
        himFltrL: List<HimFilter>?,
        jnyFltrL: List<JourneyFilter>?,
        date: String?,
        getStatus: Boolean,
        grpCtx: String?,
        grpMode: LineGroupMode?,
        himPubDateB: String?,
        himPubDateE: String?,
        himValidToday: Boolean,
        reqHimMsgs: Boolean,
        reslvHimMsgs: Boolean
    ) : super() {
        val empty = emptyList<Nothing>()
        // Bit n of seen stands for element n; for example, seen = 0x21 keeps only himFltrL and
        // grpMode and resets the other nine fields to their defaults. An absent list becomes an
        // empty list, not null.
        if ((seen and 1) == 0) {
            this.himFltrL = empty
        } else {
            this.himFltrL = himFltrL
        }
        if ((seen and 2) == 0) {
            this.jnyFltrL = empty
        } else {
            this.jnyFltrL = jnyFltrL
        }
        if ((seen and 4) == 0) {
            this.date = null
        } else {
            this.date = date
        }
        // A flag absent from the input is false, which is the same value writeSelf treats as
        // default.
        if ((seen and 8) == 0) {
            this.getStatus = false
        } else {
            this.getStatus = getStatus
        }
        if ((seen and 0x10) == 0) {
            this.grpCtx = null
        } else {
            this.grpCtx = grpCtx
        }
        if ((seen and 0x20) == 0) {
            // An absent grouping mode falls back to OFF, matching the no-arg constructor.
            this.grpMode = LineGroupMode.OFF
        } else {
            this.grpMode = grpMode
        }
        if ((seen and 0x40) == 0) {
            this.himPubDateB = null
        } else {
            this.himPubDateB = himPubDateB
        }
        if ((seen and 0x80) == 0) {
            this.himPubDateE = null
        } else {
            this.himPubDateE = himPubDateE
        }
        if ((seen and 0x100) == 0) {
            this.himValidToday = false
        } else {
            this.himValidToday = himValidToday
        }
        if ((seen and 0x200) == 0) {
            this.reqHimMsgs = false
        } else {
            this.reqHimMsgs = reqHimMsgs
        }
        if ((seen and 0x400) == 0) {
            this.reslvHimMsgs = false
        } else {
            this.reslvHimMsgs = reslvHimMsgs
        }
    }

    /**
     * Gives the same defaults as a fully absent decode, so a new instance written without default
     * encoding produces no elements at all.
     */
    constructor() : super() {
        val empty = emptyList<Nothing>()
        val mode = LineGroupMode.OFF
        himFltrL = empty
        jnyFltrL = empty
        date = null
        getStatus = false
        grpCtx = null
        grpMode = mode
        himPubDateB = null
        himPubDateE = null
        himValidToday = false
        reqHimMsgs = false
        reslvHimMsgs = false
    }

    companion object {
        /**
         * Per-index serializers for the elements that need a specific one: the two lists at 0 and
         * 1 and the enum at 5. The other slots are null because strings and booleans are handled
         * directly with StringSerializer and the boolean element calls. childSerializers,
         * writeSelf and deserialize all read this array.
         */
        @JvmField
        val elementSerializers: Array<KSerializer<*>?> = arrayOf(
            ArrayListSerializer(HimFilter.serializer()), ArrayListSerializer(JourneyFilter.serializer()), null, null, null,
            LineGroupMode.serializer(), null, null, null, null, null
        )

        /**
         * Static helper called by SerializerImpl.serialize between beginStructure and
         * endStructure; it reads the fields and does not change them.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun writeSelf(self: LineSearchRequest, output: CompositeEncoder, desc: SerialDescriptor) {
            // Each element is written when the encoder wants defaults for that index or when its
            // value differs from the default. For example, with defaults skipped and only
            // getStatus true, just element 3 is emitted.
            val writeDefault = output.shouldEncodeElementDefault(desc, 0)
            val empty = emptyList<Nothing>()
            val serializers = elementSerializers
            // Comparing to emptyList() uses list equality, so any other empty list is also
            // treated as default and left out.
            if (writeDefault || self.himFltrL != empty) {
                // The list goes through the ArrayListSerializer from slot 0; the cast only widens
                // its type for the encoder call.
                output.encodeSerializableElement(desc, 0, serializers[0] as SerializationStrategy<Any?>, self.himFltrL)
            }
            // Each index makes its own shouldEncodeElementDefault call, so a format can decide
            // element by element.
            if (output.shouldEncodeElementDefault(desc, 1) || self.jnyFltrL != empty) {
                output.encodeSerializableElement(desc, 1, serializers[1] as SerializationStrategy<Any?>, self.jnyFltrL)
            }
            // A null string is skipped unless defaults are requested, in which case the nullable
            // encoder writes an explicit null.
            if (output.shouldEncodeElementDefault(desc, 2) || self.date != null) {
                output.encodeNullableSerializableElement(desc, 2, StringSerializer, self.date)
            }
            if (output.shouldEncodeElementDefault(desc, 3) || self.getStatus) {
                output.encodeBooleanElement(desc, 3, self.getStatus)
            }
            if (output.shouldEncodeElementDefault(desc, 4) || self.grpCtx != null) {
                output.encodeNullableSerializableElement(desc, 4, StringSerializer, self.grpCtx)
            }
            // The enum counts as default only when it equals OFF.
            if (output.shouldEncodeElementDefault(desc, 5) || self.grpMode != LineGroupMode.OFF) {
                output.encodeSerializableElement(desc, 5, serializers[5] as SerializationStrategy<Any?>, self.grpMode)
            }
            if (output.shouldEncodeElementDefault(desc, 6) || self.himPubDateB != null) {
                output.encodeNullableSerializableElement(desc, 6, StringSerializer, self.himPubDateB)
            }
            if (output.shouldEncodeElementDefault(desc, 7) || self.himPubDateE != null) {
                output.encodeNullableSerializableElement(desc, 7, StringSerializer, self.himPubDateE)
            }
            if (output.shouldEncodeElementDefault(desc, 8) || self.himValidToday) {
                output.encodeBooleanElement(desc, 8, self.himValidToday)
            }
            if (output.shouldEncodeElementDefault(desc, 9) || self.reqHimMsgs) {
                output.encodeBooleanElement(desc, 9, self.reqHimMsgs)
            }
            if (output.shouldEncodeElementDefault(desc, 10) || self.reslvHimMsgs) {
                output.encodeBooleanElement(desc, 10, self.reslvHimMsgs)
            }
        }

    }
    /**
     * Serializer object whose descriptor is built once, when the object is initialized.
     */
    object SerializerImpl : GeneratedSerializer<LineSearchRequest> {
        override val descriptor: SerialDescriptor

        init {
            // Eleven slots are declared, and the addElement calls must stay in index order because
            // every other method addresses elements by position.
            val generated = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIServiceRequest_LineSearch", this, 11)
            // The true flag marks each element as optional, so input that lacks it is accepted and
            // the constructor supplies the default.
            generated.addElement("himFltrL", true)
            generated.addElement("jnyFltrL", true)
            generated.addElement("date", true)
            generated.addElement("getStatus", true)
            generated.addElement("grpCtx", true)
            generated.addElement("grpMode", true)
            generated.addElement("himPubDateB", true)
            generated.addElement("himPubDateE", true)
            generated.addElement("himValidToday", true)
            generated.addElement("reqHimMsgs", true)
            generated.addElement("reslvHimMsgs", true)
            descriptor = generated
        }

        /**
         * Returns one serializer per element in index order: nullable string serializers for the
         * four string fields and BooleanSerializer for the four flags. requireNoNulls throws if
         * any of the eleven slots were left unset.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            val serializers = LineSearchRequest.elementSerializers
            val himFilters = serializers[0]
            val journeyFilters = serializers[1]
            val strings = StringSerializer
            val dateSerializer = strings.nullable
            val groupContextSerializer = strings.nullable
            val groupModeSerializer = serializers[5]
            val pubDateBeginSerializer = strings.nullable
            val pubDateEndSerializer = strings.nullable
            val result = arrayOfNulls<KSerializer<*>>(11)
            result[0] = himFilters
            result[1] = journeyFilters
            result[2] = dateSerializer
            val booleans = BooleanSerializer
            result[3] = booleans
            result[4] = groupContextSerializer
            result[5] = groupModeSerializer
            result[6] = pubDateBeginSerializer
            result[7] = pubDateEndSerializer
            result[8] = booleans
            result[9] = booleans
            result[10] = booleans
            return result.requireNoNulls()
        }

        @Suppress("UNCHECKED_CAST")
        override fun deserialize(decoder: Decoder): LineSearchRequest {
            val desc = descriptor
            val reader = decoder.beginStructure(desc)
            val serializers = LineSearchRequest.elementSerializers
            // When the format promises every element in order, all eleven are read straight
            // through and seen is set to 2047 (0x7FF), marking every bit as present.
            val sequential = reader.decodeSequentially()
            var seen = 0
            // These are declared without values; each branch assigns all eleven before the
            // constructor call.
            var grpMode: LineGroupMode?
            var himFltrL: List<HimFilter>?
            var himValidToday: Boolean
            var grpCtx: String?
            var date: String?
            var jnyFltrL: List<JourneyFilter>?
            var reslvHimMsgs: Boolean
            var reqHimMsgs: Boolean
            var himPubDateE: String?
            var himPubDateB: String?
            var getStatus: Boolean
            if (sequential) {
                himFltrL = reader.decodeSerializableElement(desc, 0, serializers[0] as DeserializationStrategy<List<HimFilter>?>, null)
                jnyFltrL = reader.decodeSerializableElement(desc, 1, serializers[1] as DeserializationStrategy<List<JourneyFilter>?>, null)
                val strings = StringSerializer
                date = reader.decodeNullableSerializableElement(desc, 2, strings, null)
                getStatus = reader.decodeBooleanElement(desc, 3)
                grpCtx = reader.decodeNullableSerializableElement(desc, 4, strings, null)
                // A present grpMode is kept exactly as decoded, bypassing the OFF default.
                grpMode = reader.decodeSerializableElement(desc, 5, serializers[5] as DeserializationStrategy<LineGroupMode?>, null)
                himPubDateB = reader.decodeNullableSerializableElement(desc, 6, strings, null)
                himPubDateE = reader.decodeNullableSerializableElement(desc, 7, strings, null)
                himValidToday = reader.decodeBooleanElement(desc, 8)
                reqHimMsgs = reader.decodeBooleanElement(desc, 9)
                reslvHimMsgs = reader.decodeBooleanElement(desc, 10)
                seen = 2047
            } else {
                // These are placeholders only; for any field whose bit stays clear, the
                // constructor discards them.
                var reading = true
                himValidToday = false
                reqHimMsgs = false
                getStatus = false
                himPubDateB = null
                grpCtx = null
                date = null
                grpMode = null
                himPubDateE = null
                himFltrL = null
                jnyFltrL = null
                reslvHimMsgs = false
                while (reading) {
                    // Indices arrive in the order the input holds them; -1 ends the loop, and an
                    // index outside 0 to 10 raises UnknownFieldException.
                    val index = reader.decodeElementIndex(desc)
                    when (index) {
                        -1 -> reading = false
                        0 -> {
                            // The current value is passed in as the previous one; if a key
                            // repeats, the later read is stored and the bit is simply set again.
                            himFltrL = reader.decodeSerializableElement(desc, 0, serializers[0] as DeserializationStrategy<List<HimFilter>?>, himFltrL)
                            seen = seen or 1
                        }
                        1 -> {
                            jnyFltrL = reader.decodeSerializableElement(desc, 1, serializers[1] as DeserializationStrategy<List<JourneyFilter>?>, jnyFltrL)
                            seen = seen or 2
                        }
                        2 -> {
                            date = reader.decodeNullableSerializableElement(desc, 2, StringSerializer, date)
                            seen = seen or 4
                        }
                        3 -> {
                            // Boolean elements take no previous value, so a repeated key just
                            // overwrites the earlier one.
                            getStatus = reader.decodeBooleanElement(desc, 3)
                            seen = seen or 8
                        }
                        4 -> {
                            grpCtx = reader.decodeNullableSerializableElement(desc, 4, StringSerializer, grpCtx)
                            seen = seen or 0x10
                        }
                        5 -> {
                            grpMode = reader.decodeSerializableElement(desc, 5, serializers[5] as DeserializationStrategy<LineGroupMode?>, grpMode)
                            seen = seen or 0x20
                        }
                        6 -> {
                            himPubDateB = reader.decodeNullableSerializableElement(desc, 6, StringSerializer, himPubDateB)
                            seen = seen or 0x40
                        }
                        7 -> {
                            himPubDateE = reader.decodeNullableSerializableElement(desc, 7, StringSerializer, himPubDateE)
                            seen = seen or 0x80
                        }
                        8 -> {
                            himValidToday = reader.decodeBooleanElement(desc, 8)
                            seen = seen or 0x100
                        }
                        9 -> {
                            reqHimMsgs = reader.decodeBooleanElement(desc, 9)
                            seen = seen or 0x200
                        }
                        10 -> {
                            reslvHimMsgs = reader.decodeBooleanElement(desc, 10)
                            seen = seen or 0x400
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            // The decoder expects endStructure after the last element is read and before the
            // object is built.
            reader.endStructure(desc)
            return LineSearchRequest(
                seen, himFltrL, jnyFltrL, date, getStatus, grpCtx, grpMode, himPubDateB, himPubDateE,
                himValidToday, reqHimMsgs, reslvHimMsgs
            )
        }

        /**
         * Opens a structure, lets writeSelf emit the non-default elements, then closes the
         * structure.
         */
        override fun serialize(encoder: Encoder, value: LineSearchRequest) {
            val desc = descriptor
            val output = encoder.beginStructure(desc)
            LineSearchRequest.writeSelf(value, output, desc)
            output.endStructure(desc)
        }

        /**
         * The class has no type parameters, so the array is empty.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return emptyArray()
        }
    }
}
