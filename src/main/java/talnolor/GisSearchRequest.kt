/*
 * Reads and writes a GIS search request with three required elements (refLoc, strategy,
 * preselectionL) and three optional ones (date, snapCoordinates, time). deserialize sets one bit
 * per element it reads and passes that mask and the values to the seen0 constructor. The
 * constructor checks the required bits and fills in defaults for absent optional elements.
 * serialize delegates to writeSelf, which omits optional elements that hold their default. The
 * companion's fieldSerializers array supplies the strategy and list serializers to reading,
 * writing and childSerializers alike.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package talnolor

import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.StringSerializer

import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.throwMissingFieldException

import kotlinx.serialization.Serializable

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.UnknownFieldException

import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.SerializationStrategy

/**
 * The fields have no initializers, so instances are built through the seen0 constructor that this
 * serializer calls.
 */
@Serializable(with = GisSearchRequest.GisSearchRequestSerializer::class)
class GisSearchRequest : BaseRequest {
    /**
     * Required elements 0 to 2; the constructor throws unless all three bits are set in seen0.
     */
    private var refLoc: HciLocation
    private var strategy: GisSearchStrategy
    private var preselectionL: List<Preselection>
    /**
     * Optional elements 3 to 5 (date, snapCoordinates, time) fall back to null, true and null when
     * their bits are missing.
     */
    private var date: String?
    private var snapCoordinates: Boolean
    private var time: String?

    /**
     * Deserialization constructor; the bits of [seen0] tell which fields were present.
     */
    constructor(
        seen0: Int,
        refLoc: HciLocation?,
        strategy: GisSearchStrategy?,
        preselectionL: List<Preselection>?,
        date: String?,
        snapCoordinates: Boolean,
        time: String?
    ) : super() {
        // Bits 0x1, 0x2 and 0x4 mark refLoc, strategy and preselectionL, and mask 7 tests all
        // three. Example: seen0 = 5 lacks the strategy bit, 5 and 7 = 5, which is not 7, so
        // throwMissingFieldException reports the gap through the descriptor.
        if (7 != (seen0 and 7)) {
            throwMissingFieldException(seen0, 7, GisSearchRequestSerializer.descriptor)
        }
        // After the mask check these values are expected to be non-null; a null here throws
        // NullPointerException.
        this.refLoc = refLoc!!
        this.strategy = strategy!!
        this.preselectionL = preselectionL!!
        this.date = if ((seen0 and 8) == 0) null else date
        // Defaulting to true matches writeSelf, which omits snapCoordinates only when it is true.
        this.snapCoordinates = if ((seen0 and 0x10) == 0) true else snapCoordinates
        this.time = if ((seen0 and 0x20) == 0) null else time
    }

    object GisSearchRequestSerializer : GeneratedSerializer<GisSearchRequest> {
        /**
         * Six elements in index order 0 to 5; the flag marks an element as optional, matching the
         * three required bits the constructor checks.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIServiceRequest_GisSearch", this, 6).apply {
            addElement("refLoc", false)
            addElement("strategy", false)
            addElement("preselectionL", false)
            addElement("date", true)
            addElement("snapCoordinates", true)
            addElement("time", true)
        }

        override fun serialize(encoder: Encoder, value: GisSearchRequest) {
            val descriptor: SerialDescriptor = descriptor
            val output: CompositeEncoder = encoder.beginStructure(descriptor)
            writeSelf(value, output, descriptor)
            output.endStructure(descriptor)
        }

        override fun deserialize(decoder: Decoder): GisSearchRequest {
            val descriptor: SerialDescriptor = descriptor
            var bitMask0: Int
            var refLoc: HciLocation? = null
            var strategy: GisSearchStrategy? = null
            var preselectionL: List<Preselection>? = null
            var date: String? = null
            // For absent optional elements the constructor replaces these starting values based on
            // bitMask0, so the false here never reaches snapCoordinates.
            var snapCoordinates = false
            var time: String? = null
            var isNext: Boolean
            val input: CompositeDecoder = decoder.beginStructure(descriptor)
            // Only slots 1 and 2 of fieldSerializers are filled; the other elements name their
            // serializer directly.
            val dummyRes = fieldSerializers
            // In sequential mode the format supplies every element in order, so each one is read
            // once and the mask is set to 63, with all six bits set.
            if (input.decodeSequentially()) {
                refLoc = input.decodeSerializableElement(descriptor, 0, LocationRef.serializer(), null)
                strategy = input.decodeSerializableElement(descriptor, 1, dummyRes[1] as DeserializationStrategy<GisSearchStrategy>, null)
                preselectionL = input.decodeSerializableElement(descriptor, 2, dummyRes[2] as DeserializationStrategy<List<Preselection>>, null)
                date = input.decodeNullableSerializableElement(descriptor, 3, StringSerializer, null)
                snapCoordinates = input.decodeBooleanElement(descriptor, 4)
                time = input.decodeNullableSerializableElement(descriptor, 5, StringSerializer, null)
                bitMask0 = 63
            } else {
                isNext = true
                bitMask0 = 0
                // In indexed mode elements may come in any order or be missing, and each read ORs
                // in bit 1 shl index until DECODE_DONE. Example: if refLoc, strategy,
                // preselectionL and time arrive, the mask is 1 or 2 or 4 or 0x20 = 39; the
                // constructor accepts it and sets date to null and snapCoordinates to true.
                while (isNext) {
                    val bitIndex = input.decodeElementIndex(descriptor)
                    when (bitIndex) {
                        CompositeDecoder.DECODE_DONE -> isNext = false
                        0 -> {
                            refLoc = input.decodeSerializableElement(descriptor, 0, LocationRef.serializer(), refLoc)
                            bitMask0 = bitMask0 or 0x1
                        }

                        1 -> {
                            strategy = input.decodeSerializableElement(descriptor, 1, dummyRes[1] as DeserializationStrategy<GisSearchStrategy>, strategy)
                            bitMask0 = bitMask0 or 0x2
                        }

                        2 -> {
                            preselectionL = input.decodeSerializableElement(descriptor, 2, dummyRes[2] as DeserializationStrategy<List<Preselection>>, preselectionL)
                            bitMask0 = bitMask0 or 0x4
                        }

                        3 -> {
                            date = input.decodeNullableSerializableElement(descriptor, 3, StringSerializer, date)
                            bitMask0 = bitMask0 or 0x8
                        }

                        4 -> {
                            snapCoordinates = input.decodeBooleanElement(descriptor, 4)
                            bitMask0 = bitMask0 or 0x10
                        }

                        5 -> {
                            time = input.decodeNullableSerializableElement(descriptor, 5, StringSerializer, time)
                            bitMask0 = bitMask0 or 0x20
                        }

                        else -> throw UnknownFieldException(bitIndex)
                    }
                }
            }
            // The structure is closed before the instance is built, so a missing-field exception
            // from the constructor comes after the whole input has been consumed.
            input.endStructure(descriptor)
            val self: GisSearchRequest = GisSearchRequest(bitMask0, refLoc, strategy, preselectionL, date, snapCoordinates, time)
            return self
        }

        /**
         * The order must match the descriptor indexes; the !! on slots 1 and 2 relies on
         * fieldSerializers filling them.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            val dummyRes = fieldSerializers
            return arrayOf(LocationRef.serializer(), dummyRes[1]!!, dummyRes[2]!!, StringSerializer.nullable, BooleanSerializer, StringSerializer.nullable)
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return emptyArray()
        }
    }

    companion object {
        @JvmField
        val fieldSerializers = arrayOf<KSerializer<*>?>(null, GisSearchStrategy.serializer(), ArrayListSerializer(Preselection.serializer()), null, null, null)

        @JvmStatic
        fun writeSelf(self: GisSearchRequest, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            output.encodeSerializableElement(serialDesc, 0, LocationRef.serializer(), self.refLoc)
            val dummyRes = fieldSerializers
            output.encodeSerializableElement(serialDesc, 1, dummyRes[1] as SerializationStrategy<GisSearchStrategy>, self.strategy)
            output.encodeSerializableElement(serialDesc, 2, dummyRes[2] as SerializationStrategy<List<Preselection>>, self.preselectionL)
            // Each optional element is written only if it differs from its default or the format
            // asks for defaults. Example: snapCoordinates = false is always written, while true is
            // dropped by a format that skips defaults.
            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.date != null) {
                output.encodeNullableSerializableElement(serialDesc, 3, StringSerializer, self.date)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 4) || !self.snapCoordinates) {
                output.encodeBooleanElement(serialDesc, 4, self.snapCoordinates)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 5) || self.time != null) {
                output.encodeNullableSerializableElement(serialDesc, 5, StringSerializer, self.time)
            }
        }

    }
}
