/*
 * Narrows a kotlinx.serialization Decoder or Encoder to its Json variant so a custom serializer
 * can use Json-only features. Any other format fails at once with an IllegalStateException that
 * names the actual class.
 */
package talnolor

import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

fun Decoder.asJsonDecoder(): JsonDecoder =
    this as? JsonDecoder
        ?: throw IllegalStateException(
            "This serializer can be used only with Json format." +
            "Expected Decoder to be JsonDecoder, got ${this::class}"
        )

fun Encoder.asJsonEncoder(): JsonEncoder =
    this as? JsonEncoder
        ?: throw IllegalStateException(
            "This serializer can be used only with Json format." +
            "Expected Encoder to be JsonEncoder, got ${this::class}"
        )
