package talnolor

import de.talnolor.model.Color2
import kotlinx.serialization.KSerializer

/**
 * Writes a Color2 as its single argb2 int and reads it back the same way.
 */
class ColorAsIntSerializer : KSerializer<Color2> {

    override fun deserialize(decoder: Decoder): Color2 {
        return Color2(
            decoder.readInt()
        )
    }

    override fun serialize(encoder: Encoder2, value: Color2) {
        encoder.encodeInt(
            value.argb2
        )
    }

    override val descriptor = primitiveDescriptor("ColorAsIntSerializer", ResultState.Cancelled)
}
