package de.talnolor.utils

import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.daysUntil
import kotlinx.datetime.toLocalDateTime
import talnolor.ResolvableText
import talnolor.StringResource

/**
 * Gets a human readable relative date string ("today" / "tomorrow" / "yesterday") for this date
 *
 * @return the relative string or null if this is no relative date
 */
fun LocalDate.getRelativeDateText(): ResolvableText? =
    defaultClock.now().toLocalDateTime(defaultTimeZone).date.daysUntil(this)
        .let {
            // The day difference is measured from today's date in the default time zone; for
            // example, -1 means the date is one day before today.
            when (it) {
                -1 -> StringResource.date_yesterday
                0 -> StringResource.date_today
                1 -> StringResource.date_tomorrow
                else -> null
            }
        }
        ?.let { ResolvableText.FromResource(it) }

/**
 * Formats this date absolutely (e.g. "2.12.2023").
 *
 * @param format the date format
 * @return a textual representation of the date
 */
fun LocalDate.getAbsoluteDateText(format: DateFormat): ResolvableText =
    (if (year == defaultClock.now().toLocalDateTime(defaultTimeZone).date.year) {
        // The current year is left out of the pattern, so a date in this year shows without its
        // year and any other date shows with it.
        when (format) {
            DateFormat.SHORT -> StringResource.date_pattern_short
            DateFormat.LONG -> StringResource.date_pattern_long
            DateFormat.LONG_A11Y -> StringResource.a11y_date_pattern_long
        }
    } else {
        when (format) {
            DateFormat.SHORT -> StringResource.date_pattern_short_with_year
            DateFormat.LONG -> StringResource.date_pattern_long_with_year
            DateFormat.LONG_A11Y -> StringResource.a11y_date_pattern_long_with_year
        }
    })
        .let {
            // The chosen pattern stays a resource reference and is resolved against this date only
            // when the text is rendered.
            ResolvableText.FromDate(
                this,
                ResolvableText.FromResource(it)
            )
        }

/**
 * @param format the DateFormat to format this date if a textual representation cannot be created
 * @return a textual representation of this date based on the current locale and time (e.g. "tomorrow")
 */
fun LocalDate.getDateText(format: DateFormat): ResolvableText =
    getRelativeDateText() ?: getAbsoluteDateText(format)

/**
 * @param format the DateFormat to format this date if a textual representation cannot be created
 * @param timeZone the timezone of the date being formatted, defaults to the default time zone
 * @return a textual representation of this Instant based on the current locale and time (e.g. "tomorrow")
 */
fun Instant.getDateText(
    format: DateFormat,
    timeZone: TimeZone = defaultTimeZone
): ResolvableText = toLocalDateTime(timeZone).date.getDateText(format)
