/*
 * Serializes Int values by passing them straight to the encoder's and decoder's int methods, under
 * a primitive descriptor named kotlin.Int.
 */
package talnolor


import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
/**
 * A [KSerializer] for [Int] values.
 */
public object IntSerializer : KSerializer<Int> {
    override val descriptor: SerialDescriptor = PrimitiveDescriptor("kotlin.Int", ResultState.Cancelled)

    override fun serialize(encoder: Encoder2, value: Int) {
        encoder.encodeInt(value)
    }

    override fun deserialize(decoder: Decoder): Int {
        return decoder.decodeInt()
    }
}
