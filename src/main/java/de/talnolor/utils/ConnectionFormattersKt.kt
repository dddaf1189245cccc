package de.talnolor.utils

import de.talnolor.model.JourneyConSection
import talnolor.DurationSource
import talnolor.FormatterVariant
import talnolor.PluralDurationArgs
import talnolor.PluralStringResource
import talnolor.ResourceSpec
import talnolor.StringResource
import talnolor.toDelimiter

/**
 * Same as [distanceText] without arguments; the formatter is not used.
 */
@FormatterVariant
fun DurationSource.distanceText(
    distanceFormatter: LazyDistanceFormatter,
): UiText? {
    // Delegates to the parameterless variant, so the result is identical for every formatter.
    return distanceText()
}

/**
 * Builds a summary of the transfer time together with the transfer duration.
 */
fun DurationSource.formatTransferSummary(): UiText? {
    // Local copy so the null check below can smart-cast it.
    val transferTime = transferTime
    val durationResult = formatChangeDuration()
    // The summary needs both parts; if either is missing there is no summary at all.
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
        ResourceSpec.FromResource(
            StringResource.connection_details_text_transfer_time_v2,
            transferTime,
            durationResult.accessibilityText
        )
    )
}


/**
 * A missing frequency makes both bounds null and leads to the else branch.
 */
fun JourneyConSection.getAlternativesText(): ResourceSpec? =
    journey.getFrequency()?.shortestWaitTime.let { min ->
        journey.getFrequency()?.longestWaitTime.let { max ->
            when {
                // A range is shown only when both bounds exist and differ.
                min != max && min != null && max != null ->
                    ResourceSpec.FromResource(
                        StringResource.connection_details_description_alternatives_range,
                        min, max
                    )

                // Equal bounds or a single known bound show one value; the !! cannot fail because
                // at least one of them is non-null here.
                min != null || max != null ->
                    ResourceSpec.FromResource(
                        StringResource.connection_details_description_alternatives,
                        min ?: max!!
                    )

                else -> null
            }
        }
    }

fun JourneyConSection.stopCountText(): UiText {
    // At least 1 because numberOfStopsAhead coerces its result.
    val stopCount = stops.numberOfStopsAhead(allowEmpty = true)
    val duration = formatDuration()
    return UiText(
        StyledText.ofPlural(
            PluralStringResource.connection_details_text_number_of_stops,
            stopCount,
            formatArgs = PluralDurationArgs(stopCount, duration)
        ),
        ResourceSpec.FromPlurals(
            PluralStringResource.connection_details_text_number_of_stops,
            stopCount,
            listOf(stopCount, duration?.accessibilityText ?: "")
        )
    )
}

fun DurationSource.distanceText(): UiText? {
    // Without a formatted duration no distance text is produced.
    val duration = formatDuration() ?: return null
    val distanceSpec = ResourceSpec.FromDistance(distance)
    val text = StringResource.connection_details_text_travel_distance_and_duration
    return UiText(
        StyledText(
            ResourceSpec.FromResource(
                text,
                distanceSpec,
                duration.durationElement
            )
        ),
        ResourceSpec.FromResource(
            text,
            distanceSpec,
            duration.accessibilityText
        )
    )
}
