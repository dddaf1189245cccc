/*
 * Serializes UInt as an inline value over a plain Int, converting with toInt and toUInt so the bit
 * pattern is kept. Values above Int.MAX_VALUE appear negative when encoded: 4294967295u is written
 * as -1. The file-level suppression allows use of the library's internal
 * InlinePrimitiveDescriptor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.InlinePrimitiveDescriptor

internal object UIntSerializer : KSerializer<UInt> {
    override val descriptor: SerialDescriptor =
        InlinePrimitiveDescriptor("kotlin.UInt", Int.serializer())

    /**
     * Reverses the conversion, so a stored -1 decodes back to 4294967295u.
     */
    override fun deserialize(decoder: Decoder): UInt = decoder.decodeInline(descriptor)
        .decodeInt()
        .toUInt()

    override fun serialize(encoder: Encoder, value: UInt) =
        encoder
            .encodeInline(descriptor)
            .encodeInt(value.toInt())
}
