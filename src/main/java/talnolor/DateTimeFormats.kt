package talnolor

import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * The formats in which dates are shown to the user, in the default locale: a date alone, or a
 * date with its time.
 */
object DateTimeFormats {
    @JvmField
    val dateOnly: DateTimeFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)

    @JvmField
    val withTime: DateTimeFormatter = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM, FormatStyle.SHORT)
}
