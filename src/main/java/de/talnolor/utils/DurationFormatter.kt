/*
 * Turns duration values into display data with a styled text, an accessibility text and an
 * optional icon. The two DurationSource extensions format durationInSeconds or
 * changeDurationInSeconds plainly, with no styles and no icon, and return null when that value is
 * null. The two Connection extensions prefer rtDurationInSeconds over durationInSeconds and take
 * their text styles from timeFormat. They add an accessibility hint and an icon only when
 * rtDurationInSeconds is set. They differ only in whether the icon colour is resolved at once
 * through a LocalizedResourceResolver or left for the caller to resolve.
 */
package de.talnolor.utils

import de.talnolor.model.Connection

import talnolor.DurationSource
import talnolor.LocalizedResourceResolver
import talnolor.ResolvableText
import talnolor.SerializerAnnotation
import talnolor.StringResource
import talnolor.DurationFormatKt.formatDuration

fun DurationSource.formatDuration(): DurationDisplayData? {
    return durationInSeconds?.let { duration ->
        DurationDisplayData(
            durationElement = StyledText(
                text = formatDuration(duration),
                baseStyles = emptyList()
            ),
            accessibilityText = formatDuration(duration),
            rightRealTimeElement = null
        )
    }
}

fun DurationSource.formatChangeDuration(): DurationDisplayData? {
    return changeDurationInSeconds?.let { rtDuration ->
        DurationDisplayData(
            durationElement = StyledText(
                text = formatDuration(rtDuration),
                baseStyles = emptyList()
            ),
            accessibilityText = formatDuration(rtDuration),
            rightRealTimeElement = null
        )
    }
}

@SerializerAnnotation
fun Connection.formatDuration(resourceProvider: LocalizedResourceResolver): DurationDisplayData? {
    // Example: rtDurationInSeconds = 600 and durationInSeconds = 540 formats 600 and adds the hint
    // and icon; rtDurationInSeconds = null formats 540 with neither.
    val duration = rtDurationInSeconds ?: durationInSeconds

    return duration?.let { duration ->
        val isRealtimeAvailable = rtDurationInSeconds != null

        val durationText = StyledText.ofLazy(text = formatDuration(duration), baseStyles = toTextStyles(timeFormat))
        val durationTextAccessibility = formatDuration(duration).let {
            if (isRealtimeAvailable) {
                // The formatted duration is passed as an argument to the duration_realtime_hint
                // resource, so the spoken text wraps the plain duration.
                ResolvableText.FromResource(StringResource.duration_realtime_hint, it)
            } else {
                it
            }
        }

        DurationDisplayData(
            durationElement = durationText,
            accessibilityText = durationTextAccessibility,
            rightRealTimeElement = RealtimeElement.IconElement(timeFormat?.foregroundRC?.resolveColor(resourceProvider))
                .takeIf { isRealtimeAvailable }
        )
    }
}

/**
 * Repeats the steps of the overload above, but passes foregroundRC unresolved so no
 * LocalizedResourceResolver is needed here.
 */
fun Connection.formatDuration(): DurationDisplayDataWithRealtime? {
    val duration = rtDurationInSeconds ?: durationInSeconds

    return duration?.let { duration ->
        val isRealtimeAvailable = rtDurationInSeconds != null

        val durationText = StyledText.ofLazy(text = formatDuration(duration), baseStyles = toTextStyles(timeFormat))
        val durationTextAccessibility = formatDuration(duration).let {
            if (isRealtimeAvailable) {
                ResolvableText.FromResource(StringResource.duration_realtime_hint, it)
            } else {
                it
            }
        }

        DurationDisplayDataWithRealtime(
            durationElement = durationText,
            accessibilityText = durationTextAccessibility,
            rightRealTimeElement = ResolvableRealtimeElement.IconElement(timeFormat?.foregroundRC)
                .takeIf { isRealtimeAvailable }
        )
    }
}
