/*
 * Gives HCIServiceResult a hand-written serializer for a class without properties. Encoding writes
 * an empty structure, and decoding accepts only an empty structure before building a new instance.
 */
@file:OptIn(InternalSerializationApi::class)

package talnolor

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

// The serialization plugin gives the companion its serializer(), which returns Serializer.
@Serializable(with = HCIServiceResult.Serializer::class)
open class HCIServiceResult {
    constructor()

    // Used by the serializer when decoding
    constructor(seen: Int)

    /**
     * The descriptor has no elements, so no field can ever match.
     */
    object Serializer : GeneratedSerializer<HCIServiceResult> {
        override val descriptor: SerialDescriptor =
            buildClassSerialDescriptor("de.talnolor.hci.model.HCIServiceResult")

        override fun serialize(encoder: Encoder, value: HCIServiceResult) {
            val serialDesc = descriptor
            val output = encoder.beginStructure(serialDesc)
            // The structure is opened and closed with nothing written between, so JSON output is
            // {}.
            output.endStructure(serialDesc)
        }

        override fun deserialize(decoder: Decoder): HCIServiceResult {
            val serialDesc: SerialDescriptor = descriptor
            val input = decoder.beginStructure(serialDesc)
            // In sequential mode the decoder reads elements in descriptor order, and with no
            // elements there is nothing to read.
            if (!input.decodeSequentially()) {
                loop@while (true) {
                    // Any index other than DECODE_DONE, including CompositeDecoder.UNKNOWN_NAME,
                    // throws SerializationException, so input with any field fails.
                    when (val index = input.decodeElementIndex(serialDesc)) {
                        CompositeDecoder.DECODE_DONE -> break@loop
                        else -> throw SerializationException("An unknown field for index $index")
                    }
                }
            }
            // endStructure must follow the loop to close the structure that was opened.
            input.endStructure(serialDesc)
            // The result comes from the Int constructor called with 0.
            return HCIServiceResult(0)
        }

        // Both arrays are empty because the class has no elements and no type parameters.
        override fun childSerializers(): Array<KSerializer<*>> =
            arrayOf()

        override fun typeParametersSerializers(): Array<KSerializer<*>> =
            arrayOf()
    }
}
