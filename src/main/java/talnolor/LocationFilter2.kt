/*
 * Makes a location filter serializable under the name de.talnolor.hci.model.HCILocationFilter,
 * with four elements: a required type and optional ngramm, mode and value. Encoding writes type
 * every time. It writes the optional elements only when they are non-null or the format asks for
 * defaults. Decoding collects the elements into locals and records each one seen as a bit in a
 * mask. It then passes everything to a mask-checking constructor, which fails when type is absent
 * and forces unseen optional elements to null.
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
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = LocationFilter2.Serializer::class)
class LocationFilter2 {
    val type: AttributeType
    /**
     * Only the decoding constructor can set ngramm. The public constructor leaves it null.
     */
    private var ngramm: HCILocationNGrammFilter? = null
    var mode: AttributeMode? = null
    var value: String? = null

    constructor(type: AttributeType, mode: AttributeMode? = null, value: String? = null) {
        this.type = type
        this.mode = mode
        this.value = value
    }

    companion object {
        /**
         * Entries are indexed by element number. The null slots belong to ngramm and value, whose
         * serializers are fetched inline.
         */
        @JvmField
        val serializers: Array<KSerializer<*>?> = arrayOf(
            AttributeType.serializer(),
            null,
            AttributeMode.serializer(),
            null
        )
        @JvmStatic
        fun writeSelf(self: LocationFilter2, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            output.encodeSerializableElement(serialDesc, 0, (serializers[0] as SerializationStrategy<AttributeType>), self.type)
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.ngramm != null) {
                output.encodeNullableSerializableElement(serialDesc, 1, HCILocationNGrammFilter.serializer(), self.ngramm)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.mode != null) {
                output.encodeNullableSerializableElement(serialDesc, 2, (serializers[2] as SerializationStrategy<AttributeMode>), self.mode)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.value != null) {
                output.encodeNullableSerializableElement(serialDesc, 3, String.serializer(), self.value)
            }
        }
    }

    object Serializer: GeneratedSerializer<LocationFilter2> {
        override val descriptor: SerialDescriptor

        init {
            // The order of addElement calls fixes indexes 0 to 3, which writeSelf, deserialize and
            // childSerializers all rely on. The flag marks an element as optional, and only type
            // is required.
            val pluginDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCILocationFilter", this, 4)
            pluginDescriptor.addElement("type", false)
            pluginDescriptor.addElement("ngramm", true)
            pluginDescriptor.addElement("mode", true)
            pluginDescriptor.addElement("value", true)
            descriptor = pluginDescriptor
        }

        override fun serialize(encoder: Encoder, value: LocationFilter2) {
            val desc: SerialDescriptor = descriptor
            val output = encoder.beginStructure(desc)
            LocationFilter2.writeSelf(value, output, desc)
            output.endStructure(desc)
        }

        override fun deserialize(decoder: Decoder): LocationFilter2 {
            val desc = descriptor
            val output = decoder.beginStructure(desc)
            val serializers = LocationFilter2.serializers

            var type: AttributeType?
            var ngramm: HCILocationNGrammFilter?
            var mode: AttributeMode?
            var value: String?
            var bitMask: Int
            // Formats that decode sequentially deliver every element in order, so the mask is 15,
            // meaning bits 0 to 3 are all set.
            if (output.decodeSequentially()) {
                type = output.decodeSerializableElement(desc, 0, (serializers[0] as DeserializationStrategy<AttributeType>), null)
                ngramm = output.decodeNullableSerializableElement(desc, 1, HCILocationNGrammFilter.serializer(), null)
                mode = output.decodeNullableSerializableElement(desc, 2, (serializers[2] as DeserializationStrategy<AttributeMode>), null)
                value = output.decodeNullableSerializableElement(desc, 3, String.serializer(), null)
                bitMask = 15
            } else {
                // Otherwise element indexes are read until -1, and each element ORs in its bit.
                // Input holding only type and value gives 1 | 8 = 9.
                var decoding = true
                type = null
                ngramm = null
                mode = null
                value = null
                var bitMask2 = 0
                while (decoding) {
                    val decodeElementIndex = output.decodeElementIndex(desc)
                    if (decodeElementIndex == -1) {
                        decoding = false
                    } else if (decodeElementIndex == 0) {
                        type = output.decodeSerializableElement(desc, 0, (serializers[0] as DeserializationStrategy<AttributeType>), type)
                        bitMask2 = bitMask2 or 1
                    } else if (decodeElementIndex == 1) {
                        ngramm = output.decodeNullableSerializableElement(desc, 1, HCILocationNGrammFilter.serializer(), ngramm)
                        bitMask2 = bitMask2 or 2
                    } else if (decodeElementIndex == 2) {
                        mode = output.decodeNullableSerializableElement(desc, 2, (serializers[2] as DeserializationStrategy<AttributeMode>), mode)
                        bitMask2 = bitMask2 or 4
                    } else if (decodeElementIndex == 3) {
                        value = output.decodeNullableSerializableElement(desc, 3, String.serializer(), value)
                        bitMask2 = bitMask2 or 8
                    } else {
                        // An index outside 0 to 3 aborts decoding.
                        throw UnknownFieldException(decodeElementIndex)
                    }
                }
                bitMask = bitMask2
            }
            output.endStructure(desc)
            // The mask goes to the checking constructor, which enforces the required type.
            return LocationFilter2(bitMask, type, ngramm, mode, value)
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return super.typeParametersSerializers()
        }

        override fun childSerializers(): Array<KSerializer<*>> {
            val serializers = LocationFilter2.serializers
            // Optional elements are wrapped as nullable, matching the nullable encode and decode
            // calls.
            return arrayOf(
                serializers[0] as KSerializer<AttributeType>,
                HCILocationNGrammFilter.serializer().nullable,
                (serializers[2] as KSerializer<AttributeMode>).nullable,
                String.serializer().nullable
            )
        }
    }

    // Bit i of seen marks element i as present in the decoded input.
    constructor(seen: Int, type: AttributeType?, ngramm: HCILocationNGrammFilter?, mode: AttributeMode?, value: String?) {
        // Bit 0 is the required type. A mask of 8 gives 8 and 1 = 0, so a missing-field exception
        // is thrown before type is read.
        if (1 != (seen and 1)) {
            throwMissingFieldException(seen, 1, Serializer.descriptor)
        }
        this.type = type!!
        // An optional element that was not seen is set to null, whatever local value was passed
        // in.
        this.ngramm = if ((seen and 2) == 0) null else ngramm
        this.mode = if ((seen and 4) == 0) null else mode
        this.value = if ((seen and 8) == 0) null else value
    }
}
