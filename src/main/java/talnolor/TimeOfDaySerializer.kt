/*
 * Reads a LocalDate from a string that may include a time part after 'T', and writes it back
 * through LocalDateSerializer as a date only.
 */
package talnolor

import kotlinx.datetime.LocalDate
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json

object TimeOfDaySerializer : KSerializer<LocalDate> {
    private val taskAdapter = LocalDateSerializer

    override val descriptor: SerialDescriptor = taskAdapter.descriptor

    override fun deserialize(decoder: Decoder): LocalDate {
        val input = decoder.decodeString()
        // Text with a time after 'T' keeps only the part before it; text without 'T' is kept
        // whole.
        val data = input.substringBefore('T');
        // The added quotes turn the text into a JSON string literal, the form LocalDateSerializer
        // decodes.
        return Json.Default.decodeFromString(taskAdapter, "\"" + data + "\"")
    }

    override fun serialize(
        encoder: Encoder,
        value: LocalDate
    ) {
        encoder.encodeSerializableValue(taskAdapter, value)
    }
}
