@file:JvmName("DateTimeFormatter")

package de.talnolor.utils

import android.content.Context

import de.talnolor.app.MainConfig
import de.talnolor.common.R

import talnolor.DateOps
import talnolor.DateTextFormatter
import talnolor.DateTimeOps
import talnolor.SerializerAnnotation
import talnolor.TimeFormatLambda2
import talnolor.TimeOfDayFormatter
import talnolor.TimeZoneSource
import talnolor.CalculationTime
import talnolor.Date2
import talnolor.DateTime
import talnolor.OffsetValue

import java.util.Locale

/**
 * formats this DateTime object according to the specified pattern.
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
fun DateTime.formatFromPattern(pattern: String, locale: Locale = Locale.getDefault()): String {
    return localDateTime.format(java.time.format.DateTimeFormatter.ofPattern(pattern, locale))
}

@SerializerAnnotation
@JvmOverloads
fun Date2.getDateString(context: Context, format: DateFormatType = DateFormatType.NORMAL, minimal: Boolean = false, continuation: Boolean = false): String {
    return getDateText(format, minimal, continuation).get(context).toString()
}

@SerializerAnnotation
fun Date2.getDateText(format: DateFormatType = DateFormatType.NORMAL, minimal: Boolean = false, continuation: Boolean = false): Text {
    val formatString = when (format) {
        DateFormatType.DESCRIPTION -> R.string.haf_descr_date_format
        DateFormatType.SHORT -> R.string.haf_date_format_short
        DateFormatType.SHORT_NODAY -> R.string.haf_date_format_short_noday
        DateFormatType.VERY_SHORT -> R.string.haf_date_format_xshort
        DateFormatType.LONG -> R.string.haf_date_format_long
        else -> R.string.haf_date_format
    }
    // The format resource is combined with the formatted local date; minimal skips everything
    // below, so no yesterday/today/tomorrow label is ever added.
    val dateStr = Text.Combine(Text.FromResource(formatString), DateTextFormatter(localDate))

    // avoid date relativity
    if (minimal) {
        return dateStr
    }

    // Day distance is measured against the current date in the device's default zone, so the same
    // date can get a different label after midnight or after a zone change.
    val daysFrame = DateOps.compareDays(DateTimeUtils.nowAsSystemDateTime().date, this)

    // Only a distance of -1, 0 or 1 gets a relative word; any other distance falls through to the
    // plain date.
    val relativeTargetString = when (daysFrame) {
        -1 -> Text.FromResource(if (continuation) R.string.haf_date_yesterday_cont else R.string.haf_date_yesterday)
        0 -> Text.FromResource(if (continuation) R.string.haf_date_today_cont else R.string.haf_date_today)
        1 -> Text.FromResource(if (continuation) R.string.haf_date_tomorrow_cont else R.string.haf_date_tomorrow)
        else -> null
    }

    if (relativeTargetString != null) {
        // With continuation, the cont string variants and a resource that prefers the relative
        // word are used; otherwise the relative word and date are shown together.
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
        return dateStr
    }
}

@SerializerAnnotation
@JvmOverloads
fun CalculationTime.getSystemDateString(context: Context, format: DateFormatType = DateFormatType.NORMAL, minimal: Boolean = false, continuation: Boolean = false): String {
    // The instant is turned into a calendar date in the device's default zone before formatting,
    // so the shown day follows the device zone, not the zone of any station.
    return DateTimeOps.toDateTime(this, TimeZoneSource.defaultZone()).date.getDateString(context, format, minimal, continuation)
}

@SerializerAnnotation
fun CalculationTime.getSystemDateText(format: DateFormatType = DateFormatType.NORMAL, minimal: Boolean = false, continuation: Boolean = false): Text {
    return DateTimeOps.toDateTime(this, TimeZoneSource.defaultZone()).date.getDateText(format, minimal, continuation)
}

@SerializerAnnotation
fun CalculationTime.getSystemTimeString(context: Context): String {
    return DateTimeOps.toDateTime(this, TimeZoneSource.defaultZone()).time.getTimeString(context)
}

@SerializerAnnotation
fun CalculationTime.getSystemTimeText(): Text {
    return DateTimeOps.toDateTime(this, TimeZoneSource.defaultZone()).time.getTimeText()
}

fun OffsetValue.getTimeStampString(): String {
    return OffsetValue.formatterOf(TimeFormatLambda2()).format(this)
}

@SerializerAnnotation
fun OffsetValue.getTimeString(context: Context): String {
    return getTimeText().get(context).toString()
}

@SerializerAnnotation
fun OffsetValue.getTimeText(): Text {
    val textItem = Text.Combine(
        Text.FromResource(
            if (MainConfig.instance.is24HourDisplay()) R.string.haf_time_format_24
            else R.string.haf_time_format_12
        ),
        TimeOfDayFormatter(localTime)
    )

    // The 24-hour check is read twice, so a config change between the two reads can pair one
    // pattern with the other suffix rule.
    if (MainConfig.instance.is24HourDisplay()) {
        return textItem
    } else {
        // In 12-hour mode the am/pm marker follows the hour: 0 to 11 is am, 12 to 23 is pm.
        val resId =
            if (localTime.hour < 12) R.string.haf_time_am
            else R.string.haf_time_pm
        return textItem + resId
    }
}
