/*
 * Formats a fixed date as text, taking the pattern from the first list element and the locale from
 * the context's primary configuration locale.
 */
package talnolor

import android.content.Context
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class DateTextFormatter(
    val date: LocalDate,
) : (Context, List<*>) -> String {
    override fun invoke(context: Context, list: List<*>): String {
        // An empty list makes first() throw NoSuchElementException before any formatting happens.
        val dateFormatter = DateTimeFormatter.ofPattern(
            list.first().toString()
        ).withLocale(context.getResources().getConfiguration().getLocales().get(0))
        return dateFormatter.format(date)
    }
}
