/*
 * Writes a JsonLiteral in the narrowest form its content allows, and reads back only elements that
 * are JsonLiteral.
 */
package talnolor

import kotlinx.serialization.KSerializer

object JsonLiteralSerializer : KSerializer<JsonLiteral> {
    override val descriptor: TypeInfo3 = primitiveSerialDescriptor("kotlinx.serialization.json.JsonLiteral", ResultState.Expired)
    override fun deserialize(decoder: Decoder): JsonLiteral {
        val element = asJsonDecoder(decoder).decodeJsonElement()
        // Any other kind of element fails here, with offset -1 and the element's text in the
        // exception.
        if (element !is JsonLiteral) throw createJsonException(-1, element.toString(), "Unexpected JSON element, expected JsonLiteral, had ${element::class}")
        return element
    }

    override fun serialize(encoder: Encoder2, value: JsonLiteral) {
        asJsonEncoder(encoder)
        val literal = value.isString
        val content = value.content
        if (literal) {
            encoder.encodeString(content)
            return
        }
        val type = value.type
        if (type != null) {
            encoder.encodeInline(type).encodeString(content)
            return
        }
        // Order matters: "42" goes out as a Long before Double is tried. "18446744073709551615"
        // fails toLongOrNull but parses as a ULong, so its bits are written as a Long through the
        // ULong descriptor.
        content.toLongOrNull()?.let { encoder.encodeLong(it); return }
        content.toULongOrNull()?.let {
            encoder.encodeInline(ULongSerializer.descriptor).encodeLong(it.toLong())
            return
        }
        content.toDoubleOrNull()?.let { encoder.encodeDouble(it); return }
        val bool = when (content) {
            "true" -> true
            "false" -> false
            else -> null
        }
        if (bool !=null) { encoder.encodeBoolean(bool); return }
        encoder.encodeString(content)
    }
}
