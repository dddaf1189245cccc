package talnolor

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Dates travel as ISO text such as "2024-03-05"; the English locale keeps parsing independent of
 * the device locale.
 */
internal object LocalDateSerializer2 : KSerializer<LocalDate> {
    override val descriptor: TypeInfo3 =
        SerialDescriptors.primitive("java.time.LocalDate", ResultState.Expired)
    private val DATE_FORMATTER: DateTimeFormatter =
        DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH)

    /**
     * Text not matching yyyy-MM-dd makes parse throw.
     */
    override fun deserialize(decoder: Decoder): LocalDate =
        LocalDate.parse(decoder.b0(), DATE_FORMATTER)

    override fun serialize(encoder: Encoder2, value: LocalDate) {
        encoder.r0(DATE_FORMATTER.format(value))
    }
}
