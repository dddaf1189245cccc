package talnolor

import de.talnolor.model.Color
import kotlinx.serialization.KSerializer

/**
 * Writes a Color as its single argb2 int and reads it back the same way.
 */
class ColorAsIntSerializer : KSerializer<Color> {

    override fun deserialize(decoder: Decoder): Color {
        return Color(
            decoder.readInt()
        )
    }

    override fun serialize(encoder: Encoder2, value: Color) {
        encoder.encodeInt(
            value.argb2
        )
    }

    override val descriptor = primitiveDescriptor("ColorAsIntSerializer", ResultState.Cancelled)
}
