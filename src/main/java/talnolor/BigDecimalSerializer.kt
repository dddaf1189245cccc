/*
 * Reads the JSON element's content, so both 12.50 and "12.50" decode to 12.50 with its scale kept,
 * and writes the value back as an unquoted literal of plain digits. The opt-in is needed because
 * JsonUnquotedLiteral is experimental.
 */
@file:OptIn(ExperimentalSerializationApi::class)

package talnolor

import java.math.BigDecimal
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonUnquotedLiteral
import kotlinx.serialization.json.jsonPrimitive

/**
 * A decimal amount with its exact digits: in JSON as a number literal (read from a number or a
 * string), in other formats as its plain string.
 */
object BigDecimalSerializer : KSerializer<BigDecimal> {
    /**
     * The STRING kind lets formats other than JSON carry the value as text.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("java.math.BigDecimal", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): BigDecimal =
        if (decoder is JsonDecoder) {
            BigDecimal(decoder.decodeJsonElement().jsonPrimitive.content)
        } else {
            // Formats other than JSON hold the plain string that serialize writes.
            BigDecimal(decoder.decodeString())
        }

    override fun serialize(encoder: Encoder, value: BigDecimal) {
        if (encoder is JsonEncoder) {
            // toPlainString drops exponent notation, so BigDecimal("1E+3") is written as 1000.
            encoder.encodeJsonElement(JsonUnquotedLiteral(value.toPlainString()))
        } else {
            encoder.encodeString(value.toPlainString())
        }
    }
}
