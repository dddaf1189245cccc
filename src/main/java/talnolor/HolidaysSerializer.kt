package talnolor

import java.time.LocalDate
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

/**
 * Reads and writes the manifest's holidays: a JSON array of ISO dates such as "2024-12-25", each
 * read by [JavaLocalDateSerializer].
 */
internal object HolidaysSerializer : KSerializer<List<LocalDate>> by ListSerializer(JavaLocalDateSerializer)
