package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.longOrNull

/**
 * Writes a request option value (a boolean, a number or a text) as a JSON primitive and reads it
 * back with its type: true/false as Boolean, whole numbers as Int or, when too large, Long, other
 * numbers as Double, quoted values as String.
 */
object AnyValueSerializer : KSerializer<Any> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("talnolor.AnyValue", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Any) {
        val json = encoder as? JsonEncoder
            ?: throw SerializationException("Option values can only be written as JSON")
        val primitive = when (value) {
            is Boolean -> JsonPrimitive(value)
            is Number -> JsonPrimitive(value)
            is String -> JsonPrimitive(value)
            else -> throw SerializationException("Unsupported option value: ${value::class}")
        }
        json.encodeJsonElement(primitive)
    }

    override fun deserialize(decoder: Decoder): Any {
        val json = decoder as? JsonDecoder
            ?: throw SerializationException("Option values can only be read from JSON")
        val primitive = json.decodeJsonElement() as? JsonPrimitive
            ?: throw SerializationException("Option value is not a JSON primitive")
        if (primitive.isString) return primitive.content
        return primitive.booleanOrNull
            ?: primitive.intOrNull
            ?: primitive.longOrNull
            ?: primitive.doubleOrNull
            ?: primitive.content
    }
}
