/*
 * Turns a StopTime into display data: a main time, an optional element to its right, an optional
 * line below it and a text for accessibility. The first formatTime keeps every part lazy; the
 * annotated overload resolves the right element at once with the given resolver. The part builders
 * read the scheduled and real times and the mode of realTimeFormat, and toTextStyles turns a
 * format's colour and strikeout into styles. formatCountdown swaps all of this for a minute count
 * when the stop is near, and falls back to formatTime otherwise.
 */
package de.talnolor.utils

import de.talnolor.model.TimeFormatDetails
import talnolor.LocalizedResourceResolver
import talnolor.ResolvableText
import talnolor.SerializerAnnotation
import talnolor.StopTime
import talnolor.StringResource
import talnolor.TimeDisplayMode
import talnolor.TimeFormatUtils.createTimeText
import talnolor.joinWithSeparators
import talnolor.toDelimiter
import talnolor.withSlot
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Only a real time gives a bottom line. WithAdditionalText fills the format's additional text with
 * the real time; AbsoluteTime shows the bare real time, but only when a scheduled time exists,
 * since without one mainTimeText already shows the real time. Other modes or no format give null.
 */
private fun bottomTimeText(stopTime: StopTime): StyledText? {
    stopTime.realTime ?: return null
    val realTimeFormat = stopTime.realTimeFormat
    return when(realTimeFormat?.mode){
        TimeDisplayMode.WithAdditionalText -> {
            val additionalText = realTimeFormat.additionalText ?: return null
            StyledText.ofLazy(
                text = ResolvableText.FromString(additionalText, listOf(createTimeText(stopTime.realTime.time))),
                baseStyles = toTextStyles(realTimeFormat)
            )
        }
        TimeDisplayMode.AbsoluteTime -> {
            stopTime.scheduledTime ?: return null
            StyledText.ofLazy(
                text = createTimeText(stopTime.realTime.time),
                baseStyles = toTextStyles(realTimeFormat)
            )
        }
        else -> null
    }
}

/**
 * A null format gives no styles; otherwise the colour from foregroundRC comes first when set, then
 * a strikethrough when strikeout is on.
 */
fun toTextStyles(t: TimeFormatDetails?): List<LazyTextStyle> {
    if (t == null) {
        return emptyList()
    }
    return buildList {
        t.foregroundRC?.let { color -> add(color.toTextStyleColor()) }
        if(t.strikeout){
            add(LazyTextStyle.Resolved(TextStyle.StrikeThrough))
        }
    }
}

fun formatTime(stopTime: StopTime): ResolvableStopTimeDisplayData {
    return ResolvableStopTimeDisplayData(
        mainTimeElement = mainTimeText(stopTime),
        rightRealTimeElement = realtimeElement(stopTime),
        bottomTimeElement = bottomTimeText(stopTime),
        accessibilityText = accessibilityText(stopTime)
    )
}

/**
 * Unlike the first formatTime, this resolves the right element against resourceProvider, so the
 * result holds a RealtimeElement.
 */
@SerializerAnnotation
fun formatTime(stopTime: StopTime, resourceProvider: LocalizedResourceResolver) : StopTimeDisplayData {
    return StopTimeDisplayData(
        mainTimeText(stopTime),
        realtimeElement(stopTime)?.resolve(resourceProvider),
        bottomTimeText(stopTime),
        accessibilityText(stopTime)
    )
}

/**
 * Prefers the scheduled time with its own format, then the real time with the real-time format,
 * and with neither shows a fixed placeholder text without styles.
 */
private fun mainTimeText(stopTime: StopTime): StyledText {
    val formattedText = stopTime.scheduledTime?.let {
        StyledText.ofLazy(
            createTimeText(it.time),
            toTextStyles(stopTime.scheduledTimeFormat)
        )
    } ?: stopTime.realTime?.let { t ->
        StyledText.ofLazy(
            createTimeText(t.time),
            toTextStyles(stopTime.realTimeFormat)
        )
    }
    return formattedText ?: StyledText(
        ResolvableText.FromString(
            "\u2014",
            emptyList()
        )
    )
}

/**
 * Joins a scheduled part and a real-time part with ", ". Each part prefers the format's
 * accessibilityText; the real-time part next tries additionalText filled with the time, then the
 * bare time. With no times at all the fallback message resource is used.
 */
private fun accessibilityText(stopTime: StopTime): ResolvableText {
    val scheduledTimeText = stopTime.scheduledTime?.let {
        stopTime.scheduledTimeFormat?.accessibilityText?.toDelimiter() ?: createTimeText(it.time)
    }
    val realTimeText = stopTime.realTime?.let { realtime ->
        stopTime.realTimeFormat?.let {
            it.accessibilityText?.toDelimiter() ?: it.additionalText?.let { additionalText ->
                ResolvableText.FromString(
                    additionalText,
                    listOf(createTimeText(realtime.time))
                )
            } ?: createTimeText(realtime.time)
        } ?: createTimeText(realtime.time)
    }
    return listOfNotNull(scheduledTimeText, realTimeText)
        .takeIf { l -> l.isNotEmpty() }
        ?.joinWithSeparators(", ".toDelimiter())
        ?: ResolvableText.FromResource(StringResource.time_fallback_message)
}

private fun realtimeElement(stopTime: StopTime): ResolvableRealtimeElement? {
    val format = stopTime.realTimeFormat
    val realtime = stopTime.realTime
    return when(format?.mode){
        // Delta shows the signed minute difference from scheduled to real time; with either time
        // missing there is no element.
        TimeDisplayMode.Delta -> run {
            if (realtime == null || stopTime.scheduledTime == null) {
                null
            } else with(realtime.dayOffset.toDuration(DurationUnit.DAYS)) {
                // Difference between real time and scheduled time in whole minutes, day offsets included
                plus(realtime.time.toSecondOfDay().toDuration(DurationUnit.SECONDS))
                    .plus(-stopTime.scheduledTime.dayOffset.toDuration(DurationUnit.DAYS))
                    .plus(-stopTime.scheduledTime.time.toSecondOfDay().toDuration(DurationUnit.SECONDS))
                    .toLong(DurationUnit.MINUTES).toInt()
                    .let {
                        // On time and late get a plus sign: real 00:05 at day offset 1 against
                        // scheduled 23:55 at day 0 gives 86,700 − 86,100 s = 10 min, shown as
                        // "+10"; early times carry their own minus.
                        if (it >= 0) {
                            "+$it"
                        } else {
                            "$it"
                        }
                    }
            }
        }.let { if(it == null){
            null
        } else {
            ResolvableRealtimeElement.TextElement(
                StyledText.ofLazy(
                    ResolvableText.FromString(it),
                    toTextStyles(format)
                )
            )
        }
        }
        // This mode puts only an icon in the foregroundRC colour on the right, and only when a
        // real time exists; its text goes to the bottom line.
        TimeDisplayMode.WithAdditionalText -> {
            realtime ?: return null
            ResolvableRealtimeElement.IconElement(format.foregroundRC)
        }

        else -> null
    }

}

/**
 * Uses the real time before the scheduled one and counts minutes only when the result lies in
 * 0..maxMinutes. A missing time, an out-of-range count or a non-countdown mode falls back to
 * formatTime. E.g. 12 minutes ahead with maxMinutes 30 in CountdownShort gives duration_min with
 * 12.
 */
fun formatCountdown(
    stopTime: StopTime,
    date: LocalDate,
    timeZone: TimeZone = defaultTimeZone,
    maxMinutes: Int = 30,
    format: TimeDisplayMode = TimeDisplayMode.CountdownShort
): ResolvableStopTimeDisplayData {
    val time = stopTime.realTime ?: stopTime.scheduledTime ?: return formatTime(stopTime)
    // Placing the time slot on date in timeZone gives an instant to compare with defaultClock's
    // current time.
    val time2 = with(date.withSlot(time).toInstant(timeZone)) {
        defaultClock.now().minutesUntil(this).toInt()
    }
    val minutes = time2.takeIf {
        it in 0..maxMinutes
    } ?: return formatTime(stopTime)

    val stringResource = when (format) {
        TimeDisplayMode.CountdownShort -> StringResource.duration_min
        TimeDisplayMode.CountdownLong -> StringResource.countdown_long_future
        else -> return formatTime(stopTime)
    }

    val countDownString =
        ResolvableText.FromResource(stringResource, minutes)
    // The countdown text is both the main time and the accessibility text; the right and bottom
    // elements stay empty.
    return ResolvableStopTimeDisplayData(
        StyledText.ofLazy(
            countDownString,
            stopTime.countDownFormat?.let { toTextStyles(it) } ?: emptyList()
        ),
        null,
        null,
        countDownString
    )
}
