/*
 * Builds display texts for connection sections, each a UiText pairing a styled text for the screen
 * with a ResolvableText for accessibility. The distance and transfer texts depend on
 * formatDuration or formatChangeDuration and yield null when no duration is available. The
 * alternatives text reads the shortest and longest wait times of the journey frequency. The stop
 * count text combines numberOfStopsAhead with the section duration.
 */
package de.talnolor.utils

import de.talnolor.model.JourneyConSection
import talnolor.DurationSource
import talnolor.PluralDurationArgs
import talnolor.PluralStringResource
import talnolor.ResolvableText
import talnolor.SerializerAnnotation
import talnolor.StringResource
import talnolor.toDelimiter

/**
 * Same as [distanceText] without arguments; the formatter is not used.
 */
@SerializerAnnotation
fun DurationSource.distanceText(
    distanceFormatter: LazyDistanceFormatter,
): UiText? {
    return distanceText()
}

/**
 * Builds a summary of the transfer time together with the transfer duration.
 */
fun DurationSource.formatTransferSummary(): UiText? {
    // The section's change text is the transfer time text; a local copy so the null check below
    // can smart-cast it.
    val transferTime = changeText
    val durationResult = formatChangeDuration()
    // A summary needs both the change text and the change duration; missing either gives no text.
    if (transferTime == null || durationResult == null) {
        return null
    }
    return UiText(
        StyledText(
            StringResource.connection_details_text_transfer_time_v2,
            null,
            listOf(
                transferTime.toDelimiter().withStyles(),
                durationResult.durationElement
            )
        ),
        ResolvableText.FromResource(
            StringResource.connection_details_text_transfer_time_v2,
            transferTime,
            durationResult.accessibilityText
        )
    )
}


fun JourneyConSection.getAlternativesText(): ResolvableText? =
    journey.getFrequency()?.shortestWaitTime.let { min ->
        journey.getFrequency()?.longestWaitTime.let { max ->
            when {
                // Two different wait times give a range text; for example, a minimum of 5 and a
                // maximum of 10 fill the range resource with 5 and 10.
                min != max && min != null && max != null ->
                    ResolvableText.FromResource(
                        StringResource.connection_details_description_alternatives_range,
                        min, max
                    )

                // Reached when only one bound is present or both are equal. The single value is
                // used, with min preferred, so max!! runs only when min is null and max is not.
                min != null || max != null ->
                    ResolvableText.FromResource(
                        StringResource.connection_details_description_alternatives,
                        min ?: max!!
                    )

                else -> null
            }
        }
    }

fun JourneyConSection.stopCountText(): UiText {
    // allowEmpty = true counts only stops that have a departure or arrival time. Three such stops
    // give 2, and the count never drops below 1.
    val stopCount = stops.numberOfStopsAhead(allowEmpty = true)
    val duration = formatDuration()
    // A missing duration still yields a plural text built from stopCount, with an empty string as
    // the accessibility duration.
    return UiText(
        StyledText.ofPlural(
            PluralStringResource.connection_details_text_number_of_stops,
            stopCount,
            argBuilder = PluralDurationArgs(stopCount, duration)
        ),
        ResolvableText.FromPlurals(
            PluralStringResource.connection_details_text_number_of_stops,
            stopCount,
            listOf(stopCount, duration?.accessibilityText ?: "")
        )
    )
}

fun DurationSource.distanceText(): UiText? {
    // Without a duration no text is built at all, even though a distance is available.
    val duration = formatDuration() ?: return null
    // The same distance spec and resource serve both texts; only the duration argument differs, a
    // styled element versus its accessibility text.
    val distanceSpec = ResolvableText.FromDistance(distance)
    val text = StringResource.connection_details_text_travel_distance_and_duration
    return UiText(
        StyledText(
            ResolvableText.FromResource(
                text,
                distanceSpec,
                duration.durationElement
            )
        ),
        ResolvableText.FromResource(
            text,
            distanceSpec,
            duration.accessibilityText
        )
    )
}
