package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.intOrNull

/**
 * A value of a request option, as a constraint or trigger names it: a Boolean, an Int or a String,
 * the value types of the bool, int and string options.
 */
object ConstraintValueSerializer : KSerializer<Any> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("de.talnolor.data.request.options.model.OptionValue", PrimitiveKind.STRING)

    /**
     * A quoted JSON value stays a String, so "1" and 1 are different values.
     */
    override fun deserialize(decoder: Decoder): Any {
        if (decoder !is JsonDecoder) {
            return decoder.decodeString()
        }
        val element = decoder.decodeJsonElement()
        val primitive = element as? JsonPrimitive
            ?: throw IllegalArgumentException("An option value must be a JSON primitive, found $element")
        if (primitive.isString) {
            return primitive.content
        }
        return primitive.booleanOrNull ?: primitive.intOrNull ?: primitive.content
    }

    override fun serialize(encoder: Encoder, value: Any) {
        when (value) {
            is Boolean -> encoder.encodeBoolean(value)
            is Int -> encoder.encodeInt(value)
            else -> encoder.encodeString(value.toString())
        }
    }
}
