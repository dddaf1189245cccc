package talnolor

import kotlinx.serialization.encoding.Encoder

import java.time.LocalDate
import java.time.format.DateTimeParseException

/**
 * Serializes [LocalDate2] values as plain strings.
 */
public object LocalDateSerializer : ValueSerializer<LocalDate2> {
    /**
     * The serial name must stay stable, because it identifies the type in encoded data.
     */
    override val descriptor: TypeDescriptor =
        PrimitiveDescriptors.create("kotlinx.datetime.LocalDate", ValueKind.Text)

    override fun serialize(encoder: Encoder, value: LocalDate2) {
        encoder.encodeString(value.toString())
    }

    override fun deserialize(decoder: ValueDecoder): LocalDate2 {
        val string = decoder.decodeString()
        val format = LocalDateFormats.isoFormat()

        // The format is always the ISO one here, so the fallback parse below is not reached.
        if (format === LocalDateFormats.isoFormat()) {
            try {
                // normalizeYear is called with 6 before java.time parses the text. Parse failures
                // are rethrown as ArgumentError so callers see one error type.
                return LocalDate2(LocalDate.parse(DateStrings.normalizeYear(6, string)))
            } catch (cause: DateTimeParseException) {
                throw ArgumentError(cause)
            }
        }
        return format.parse(string)
    }
}
