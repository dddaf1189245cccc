/*
 * Encodes BitFlags as an unsigned long of their bits and decodes them by narrowing the long back
 * to Int.
 */
package talnolor

import de.talnolor.model.BitFlags

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ProductMaskSerializer : KSerializer<BitFlags> {

    override fun deserialize(decoder: Decoder): BitFlags =
        BitFlags(decoder.decodeLong().toInt())

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("ProductMask", PrimitiveKind.LONG)

    override fun serialize(encoder: Encoder, value: BitFlags) {
        // toUInt keeps all 32 bits unsigned, so bits of -1 are written as 4294967295, and
        // deserialize's toInt turns that back into -1.
        encoder.encodeLong(value.bits.toUInt().toLong())
    }

}
