/*
 * Turns kotlinx-datetime dates, times and instants into display Strings or deferred Text values.
 * The Instant overloads first convert to the device's current default time zone, then hand off to
 * the LocalDate or LocalTime variants. The String variants resolve the matching Text variant
 * against a Context. Dates pick a format resource by DateFormatType and, unless minimal is set,
 * add a yesterday, today or tomorrow label based on DateTimeUtils' current date. Times choose a
 * 24-hour or 12-hour resource from MainConfig and, in 12-hour mode, append an AM or PM resource.
 */
@file:JvmName("DateTimeFormatter")

package de.talnolor.utils

import android.content.Context

import de.talnolor.app.MainConfig
import de.talnolor.common.R

import talnolor.DateTextFormatter
import talnolor.SerializerAnnotation
import talnolor.TimeOfDayFormatter
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.daysUntil
import kotlinx.datetime.format.char
import kotlinx.datetime.toJavaLocalDate
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toJavaLocalTime
import kotlinx.datetime.toLocalDateTime

import java.util.Locale

/**
 * formats this LocalDateTime object according to the specified pattern.
 *
 * Basic rules:
 *
 * * Repetition of the same pattern results in different behaviour.
 *
 * Wrong usage leads to [IllegalArgumentException].
 *
 * @param pattern the letter pattern, as defined by [java.time.format.DateTimeFormatter]
 * @param locale the output locale, by default, device locale
 */
@JvmOverloads
fun LocalDateTime.formatFromPattern(pattern: String, locale: Locale = Locale.getDefault()): String {
    // A new java.time formatter is built on every call. An invalid pattern throws
    // IllegalArgumentException from ofPattern. A pattern field that a date-time cannot supply
    // fails only when format runs.
    return toJavaLocalDateTime().format(java.time.format.DateTimeFormatter.ofPattern(pattern, locale))
}

@SerializerAnnotation
@JvmOverloads
fun LocalDate.getDateString(context: Context, format: DateFormatType = DateFormatType.NORMAL, minimal: Boolean = false, continuation: Boolean = false): String {
    // Resolves the deferred Text from getDateText against the context, so both paths follow one
    // set of format and relative-day rules.
    return getDateText(format, minimal, continuation).get(context).toString()
}

@SerializerAnnotation
fun LocalDate.getDateText(format: DateFormatType = DateFormatType.NORMAL, minimal: Boolean = false, continuation: Boolean = false): Text {
    // Any value not listed here, including NORMAL, falls back to the default date format resource.
    val formatString = when (format) {
        DateFormatType.DESCRIPTION -> R.string.haf_descr_date_format
        DateFormatType.SHORT -> R.string.haf_date_format_short
        DateFormatType.SHORT_NODAY -> R.string.haf_date_format_short_noday
        DateFormatType.VERY_SHORT -> R.string.haf_date_format_xshort
        DateFormatType.LONG -> R.string.haf_date_format_long
        else -> R.string.haf_date_format
    }
    // Pairs the chosen format resource with a DateTextFormatter built from the java.time form of
    // this date.
    val dateStr = Text.Combine(Text.FromResource(formatString), transform = DateTextFormatter(toJavaLocalDate()))

    // avoid date relativity
    if (minimal) {
        return dateStr
    }

    // Signed day count from today's system date to this date: tomorrow gives 1, yesterday gives
    // -1, and two days back gives -2.
    val daysFrame = DateTimeUtils.nowAsSystemDateTime().date.daysUntil(this)

    // Only the three adjacent days get a label, and continuation selects the _cont resource
    // variants.
    val relativeTargetString = when (daysFrame) {
        -1 -> Text.FromResource(if (continuation) R.string.haf_date_yesterday_cont else R.string.haf_date_yesterday)
        0 -> Text.FromResource(if (continuation) R.string.haf_date_today_cont else R.string.haf_date_today)
        1 -> Text.FromResource(if (continuation) R.string.haf_date_tomorrow_cont else R.string.haf_date_tomorrow)
        else -> null
    }

    if (relativeTargetString != null) {
        // Both branches pass the relative label and the formatted date as arguments. Continuation
        // uses the prefer-relative-only resource; otherwise the combined resource is used.
        return if (continuation) {
            // finalize the result
            Text.FromResource(
                R.string.haf_date_format_prefer_relative_only,
                relativeTargetString,
                dateStr
            )
        } else {
            // finalize the result
            Text.FromResource(
                R.string.haf_date_format_combined,
                relativeTargetString,
                dateStr
            )
        }
    } else {
        // Dates outside yesterday to tomorrow return the plain formatted date, just as minimal
        // does.
        return dateStr
    }
}

@SerializerAnnotation
@JvmOverloads
fun Instant.getSystemDateString(context: Context, format: DateFormatType = DateFormatType.NORMAL, minimal: Boolean = false, continuation: Boolean = false): String {
    // The calendar date is taken in the current default zone, so the same instant can give
    // different dates on devices in different zones.
    return toLocalDateTime(TimeZone.currentSystemDefault()).date.getDateString(context, format, minimal, continuation)
}

@SerializerAnnotation
fun Instant.getSystemDateText(format: DateFormatType = DateFormatType.NORMAL, minimal: Boolean = false, continuation: Boolean = false): Text {
    return toLocalDateTime(TimeZone.currentSystemDefault()).date.getDateText(format, minimal, continuation)
}

@SerializerAnnotation
fun Instant.getSystemTimeString(context: Context): String {
    return toLocalDateTime(TimeZone.currentSystemDefault()).time.getTimeString(context)
}

@SerializerAnnotation
fun Instant.getSystemTimeText(): Text {
    return toLocalDateTime(TimeZone.currentSystemDefault()).time.getTimeText()
}

fun LocalTime.getTimeStampString(): String {
    // A fixed 24-hour stamp that ignores locale and MainConfig, for example 9:05:07.25 becomes
    // 09:05:07.250.
    return LocalTime.Format { hour(); char(':'); minute(); char(':'); second(); char('.'); secondFraction(3) }.format(this)
}

@SerializerAnnotation
fun LocalTime.getTimeString(context: Context): String {
    return getTimeText().get(context).toString()
}

@SerializerAnnotation
fun LocalTime.getTimeText(): Text {
    // The 24-hour setting picks the format resource, which TimeOfDayFormatter fills from the
    // java.time form of this time.
    val textItem = Text.Combine(
        Text.FromResource(
            if (MainConfig.instance.is24HourFormat()) R.string.haf_time_format_24
            else R.string.haf_time_format_12
        ),
        transform = TimeOfDayFormatter(toJavaLocalTime())
    )

    // The setting is read a second time here, and in 12-hour mode the AM or PM resource is
    // appended as a separate Text.
    if (MainConfig.instance.is24HourFormat()) {
        return textItem
    } else {
        // Hours 0 to 11 map to AM and 12 to 23 to PM, so 12:30 is PM and 00:15 is AM.
        val resId =
            if (hour < 12) R.string.haf_time_am
            else R.string.haf_time_pm
        return Text.Combine(textItem, Text.FromResource(resId))
    }
}
