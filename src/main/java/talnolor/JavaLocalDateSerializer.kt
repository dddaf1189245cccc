/*
 * Maps java.time.LocalDate to and from a plain string in yyyy-MM-dd form, using one shared
 * formatter in both directions. The descriptor declares a primitive STRING, so formats encode the
 * value as a single string.
 */
package talnolor

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object JavaLocalDateSerializer : KSerializer<LocalDate> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("java.time.LocalDate", PrimitiveKind.STRING)
    private val DATE_FORMATTER: DateTimeFormatter =
        DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH)

    /**
     * LocalDate.parse throws DateTimeParseException for text not matching the pattern. For
     * example, a one-digit month fails because MM requires exactly two digits.
     */
    override fun deserialize(decoder: Decoder): LocalDate =
        LocalDate.parse(decoder.decodeString(), DATE_FORMATTER)

    override fun serialize(encoder: Encoder, value: LocalDate) {
        encoder.encodeString(DATE_FORMATTER.format(value))
    }
}
