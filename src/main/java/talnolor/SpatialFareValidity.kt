/*
 * Hand-written kotlinx serializer for a record of one Int list and five nullable Ints, all
 * optional on the wire. Decoding fills locals and a bitmask of seen elements, then the bitmask
 * constructor swaps each unseen element for its default. Encoding through writeSelf skips elements
 * still at their default unless the format asks for defaults. The descriptor's element order, the
 * decode indices, the bit values and writeSelf's indices must all stay aligned, since each element
 * is matched by position.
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
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * The defaults are an empty list and null, the same values the bitmask constructor and writeSelf
 * test against.
 */
@Serializable(with = SpatialFareValidity.Serializer::class)
public class SpatialFareValidity(
    public val VL: List<Int>,
    private val DL: Int?,
    public val DS: Int?,
    private val OL: Int?,
    public val OS: Int?,
    private val RI: Int?
) {
    /**
     * Every element at its default, equal to what decoding an empty object yields.
     */
    public constructor(): this(emptyList(), null, null, null, null, null)

    // Used by the serializer: a field whose bit is not set in seen gets its default value
    public constructor(
        seen: Int,
        VL: List<Int>?,
        DL: Int?,
        DS: Int?,
        OL: Int?,
        OS: Int?,
        RI: Int?
    ) : this(
        if ((seen and 1) == 0) emptyList() else VL as List<Int>,
        if ((seen and 2) == 0) null else DL,
        if ((seen and 4) == 0) null else DS,
        if ((seen and 8) == 0) null else OL,
        if ((seen and 16) == 0) null else OS,
        if ((seen and 32) == 0) null else RI
    )

    public object Serializer : GeneratedSerializer<SpatialFareValidity> {
        // Set once in init; its six element names and their order define indices 0 to 5 used
        // everywhere below.
        override val descriptor: SerialDescriptor

        init {
            // The last argument is the element count and must equal the six addElement calls
            // below.
            val serialDescriptor = PluginGeneratedSerialDescriptor(
                "de.talnolor.hci.model.HCISpatialFareValidity",
                this,
                6
            )
            // The true flag marks each element optional, so decoding accepts input where it is
            // missing.
            serialDescriptor.addElement("VL", true)
            serialDescriptor.addElement("DL", true)
            serialDescriptor.addElement("DS", true)
            serialDescriptor.addElement("OL", true)
            serialDescriptor.addElement("OS", true)
            serialDescriptor.addElement("RI", true)
            descriptor = serialDescriptor
        }

        override fun childSerializers(): Array<KSerializer<*>> {
            // Index 0 is the list serializer from the companion; the other five are nullable Int
            // serializers, matching the nullable decode calls.
            val listSerializer = childSerializers[0] as KSerializer<*>
            val intSerializer = IntSerializer
            return arrayOf(
                listSerializer,
                intSerializer.nullable,
                intSerializer.nullable,
                intSerializer.nullable,
                intSerializer.nullable,
                intSerializer.nullable
            )
        }

        override fun deserialize(decoder: Decoder): SpatialFareValidity {
            val desc = descriptor
            val input = decoder.beginStructure(desc)
            val serializers = childSerializers
            // True only for formats that supply every element in order, which lets the first
            // branch read all six without index lookups.
            val sequential = input.decodeSequentially()
            var list: List<Int>? = null
            var dl: Int?
            var ds: Int?
            var ol: Int?
            var os: Int?
            var ri: Int?
            var seen: Int
            // The sequential path reads indices 0 to 5 in a row and marks all six bits (63 =
            // 1+2+4+8+16+32) as seen.
            if (sequential) {
                list = input.decodeSerializableElement(desc, 0, serializers[0] as DeserializationStrategy<*>, null) as List<Int>?
                val intSerializer = IntSerializer
                dl = input.decodeNullableSerializableElement(desc, 1, intSerializer, null) as Int?
                ds = input.decodeNullableSerializableElement(desc, 2, intSerializer, null) as Int?
                ol = input.decodeNullableSerializableElement(desc, 3, intSerializer, null) as Int?
                os = input.decodeNullableSerializableElement(desc, 4, intSerializer, null) as Int?
                ri = input.decodeNullableSerializableElement(desc, 5, intSerializer, null) as Int?
                seen = 63
            } else {
                // On the index-driven path, each element read sets its own bit, so absent elements
                // stay unseen and get defaults. For example, input holding only DS and RI ends
                // with seen = 4 or 32 = 36.
                var reading = 1
                seen = 0
                dl = null
                ds = null
                ol = null
                os = null
                ri = null
                while (reading != 0) {
                    // -1 is the decoder's done marker and ends the loop; any index outside 0..5
                    // throws UnknownFieldException.
                    val index = input.decodeElementIndex(desc)
                    when (index) {
                        -1 -> reading = 0
                        0 -> {
                            // If the key repeats, the value read earlier is passed in as the
                            // previous value.
                            list = input.decodeSerializableElement(
                                desc,
                                0,
                                serializers[0] as DeserializationStrategy<*>,
                                list
                            ) as List<Int>?
                            seen = seen or 1
                        }
                        1 -> {
                            dl = input.decodeNullableSerializableElement(desc, 1, IntSerializer, dl) as Int?
                            seen = seen or 2
                        }
                        2 -> {
                            ds = input.decodeNullableSerializableElement(desc, 2, IntSerializer, ds) as Int?
                            seen = seen or 4
                        }
                        3 -> {
                            ol = input.decodeNullableSerializableElement(desc, 3, IntSerializer, ol) as Int?
                            seen = seen or 8
                        }
                        4 -> {
                            os = input.decodeNullableSerializableElement(desc, 4, IntSerializer, os) as Int?
                            seen = seen or 16
                        }
                        5 -> {
                            ri = input.decodeNullableSerializableElement(desc, 5, IntSerializer, ri) as Int?
                            seen = seen or 32
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            // endStructure has to follow all reads so the decoder can finish the object before the
            // result is built.
            input.endStructure(desc)
            // Unseen bits replace their slots with defaults, so a null list from an unseen index 0
            // becomes emptyList().
            return SpatialFareValidity(seen, list, dl, ds, ol, os, ri)
        }

        // Writes in the same order and with the same indices as the descriptor, with writeSelf
        // bracketed by beginStructure and endStructure.
        override fun serialize(encoder: Encoder, value: SpatialFareValidity) {
            val desc = descriptor
            val output = encoder.beginStructure(desc)
            writeSelf(value, output, desc)
            output.endStructure(desc)
        }

        // Empty because the class takes no type parameters.
        override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
    }

    public companion object {
        /**
         * Only slot 0 is used; the nulls keep positions aligned with element indices, while the
         * nullable Int elements use IntSerializer directly.
         */
        private val childSerializers: Array<KSerializer<*>?> = arrayOf(
            ArrayListSerializer(IntSerializer), null, null, null, null, null
        )

        internal fun writeSelf(
            self: SpatialFareValidity,
            output: CompositeEncoder,
            serialDesc: SerialDescriptor
        ) {
            // Each element is written when the format wants defaults or the value differs from its
            // default. For example, DL = null is omitted unless defaults are encoded, and decoding
            // then restores null.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.VL != emptyList<Int>()) {
                output.encodeSerializableElement(
                    serialDesc,
                    0,
                    childSerializers[0] as SerializationStrategy<Any?>,
                    self.VL
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.DL != null) {
                output.encodeNullableSerializableElement(serialDesc, 1, IntSerializer, self.DL)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.DS != null) {
                output.encodeNullableSerializableElement(serialDesc, 2, IntSerializer, self.DS)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.OL != null) {
                output.encodeNullableSerializableElement(serialDesc, 3, IntSerializer, self.OL)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 4) || self.OS != null) {
                output.encodeNullableSerializableElement(serialDesc, 4, IntSerializer, self.OS)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 5) || self.RI != null) {
                output.encodeNullableSerializableElement(serialDesc, 5, IntSerializer, self.RI)
            }
        }

        // serializer() comes from the serialization plugin, which returns the serializer named
        // in the annotation.
    }
}
