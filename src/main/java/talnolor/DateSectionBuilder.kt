/*
 * Builds a departure's display text. It adds the time alone when the departure shares the previous
 * departure's day; otherwise the long date text and a list separator come first, so a departure
 * one day later gives date, separator, time.
 */
package talnolor

import de.talnolor.utils.DateFormat
import de.talnolor.utils.getDateText
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime

class DateSectionBuilder(private val departure: LocalDateTime, private val previousDepartureDate: LocalDate) : (ResolvableText.Concat.ConcatBuilder) -> kotlin.Unit {
    override fun invoke(builder: ResolvableText.Concat.ConcatBuilder) {
        if (departure.date != previousDepartureDate) {
            builder.add(departure.date.getDateText(DateFormat.LONG))
            builder.add(ResolvableText.FromResource(StringResource.list_separator))
        }
        builder.add(TimeFormatUtils.createTimeText(departure.time))
    }
}
