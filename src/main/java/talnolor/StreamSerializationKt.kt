/*
 * Decodes JSON from an InputStream by wrapping it in a StreamInput, and closes that wrapper even
 * when decoding throws.
 */
package talnolor

import java.io.InputStream
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json

fun <T> Json.decodeFromStream(deserializer: DeserializationStrategy<T>, stream: InputStream): T {
    val streamInput = StreamInput(stream)

    return try {
        this.decodeFromBinaryStream(deserializer, streamInput)
    } finally {
        streamInput.close()
    }
}
