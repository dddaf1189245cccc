/*
 * Pairs an id string with a RevitalizationState and an optional Location, and gives them a
 * serializer in which all three elements are required. The id goes through the string methods, the
 * state through the serializer in slot 1 of the companion's serializers array, and the location
 * through Location.LocationSerializer with null allowed. deserialize records each element it reads
 * in a three-bit mask and refuses to build the object unless all three were seen. An explicit null
 * location counts as present; a location element that is absent does not.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package de.talnolor.model

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import talnolor.RevitalizationState

@Serializable(with = RevitalizedLocation.Serializer::class)
data class RevitalizedLocation(
    val eteID: String,
    val state: RevitalizationState,
    val location: Location?
) {
    object Serializer : GeneratedSerializer<RevitalizedLocation> {
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("de.talnolor.model.RevitalizedLocation") {
            // Indexes 0, 1 and 2 here match the element numbers used in writeSelf and in both
            // decode paths.
            element("eteID", childSerializers()[0].descriptor)
            element("state", childSerializers()[1].descriptor)
            element("location", childSerializers()[2].descriptor)
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

        /**
         * Only slot 1 of serializers is filled, so the assertion holds; the nullable wrapper lets
         * the location descriptor admit null.
         */
        override fun childSerializers(): Array<KSerializer<*>> =
            arrayOf(String.serializer(), serializers[1]!!, Location.LocationSerializer.nullable)

        override fun serialize(encoder: Encoder, value: RevitalizedLocation) {
            val output = encoder.beginStructure(descriptor)
            writeSelf(value, output, descriptor)
            output.endStructure(descriptor)
        }

        override fun deserialize(decoder: Decoder): RevitalizedLocation {
            val dec = decoder.beginStructure(descriptor)
            var bitMask0 = 0
            var local0: String? = null
            var local1: RevitalizationState? = null
            var local2: Location? = null
            if (dec.decodeSequentially()) {
                // We got true for "decodeSequentially()", read all properties in a sequence
                local0 = dec.decodeStringElement(descriptor, 0)
                bitMask0 = bitMask0 or 0x1
                local1 = dec.decodeSerializableElement(descriptor, 1, serializers[1] as DeserializationStrategy<RevitalizationState>, null)
                bitMask0 = bitMask0 or 0x2
                // A decoded null still sets bit 0x4, so the later required check accepts it.
                local2 = dec.decodeNullableSerializableElement(descriptor, 2, Location.LocationSerializer, null)
                bitMask0 = bitMask0 or 0x4
            } else {
                var loopFlag = true
                while (loopFlag) {
                    when (val idx = dec.decodeElementIndex(descriptor)) {
                        -1 -> loopFlag = false
                        0 -> {
                            local0 = dec.decodeStringElement(descriptor, 0)
                            bitMask0 =  bitMask0 or 0x1
                        }
                        1 -> {
                            // The state read so far is passed as the previous value for a repeated
                            // element.
                            local1 = dec.decodeSerializableElement(descriptor, 1, serializers[1] as DeserializationStrategy<RevitalizationState>, local1)
                            bitMask0 =  bitMask0 or 0x2
                        }
                        2 -> {
                            local2 = dec.decodeNullableSerializableElement(descriptor, 2, Location.LocationSerializer, local2)
                            bitMask0 =  bitMask0 or 0x4
                        }
                        else -> throw SerializationException("An unknown field for index ${idx}")
                    }
                }
            }
            dec.endStructure(descriptor)
            // all three fields are required
            if (0x7 != (bitMask0 and 0x7)) {
                // If only eteID and state arrive the mask is 0x3, and 0x3 & 0x7 is not 0x7, so
                // this throws and names "location".
                throwMissingFieldException(bitMask0, 0x7, descriptor)
            }
            // The assertions on id and state hold because the mask check proved both were decoded;
            // location may still be null.
            return RevitalizedLocation(local0!!, local1!!, local2)
        }
    }

    companion object {
        /**
         * Null entries mark the elements encoded directly with String.serializer() and
         * Location.LocationSerializer.
         */
        @JvmField
        val serializers: Array<KSerializer<*>?> =
            arrayOf(null, RevitalizationState.serializer(), null)

        /**
         * All three elements are always written, a null location included, which is what the
         * required check in deserialize expects.
         */
        @JvmStatic fun writeSelf(self: RevitalizedLocation, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            output.encodeStringElement(serialDesc, 0, self.eteID)
            output.encodeSerializableElement(serialDesc, 1, serializers[1] as SerializationStrategy<RevitalizationState>, self.state)
            output.encodeNullableSerializableElement(serialDesc, 2, Location.LocationSerializer, self.location)
        }

        // serializer() comes from the serialization plugin, from the class annotation.
    }
}
