/*
 * Builds the display and accessibility texts for platforms of stops, connection sections and
 * station board entries. Each public entry reads a Stop's scheduled and realtime platforms and
 * maps each one to a resource text by platform type, in a long, short or spoken form. It then
 * hands these texts to combinePlatformTexts, which picks a plain, realtime-red or "A instead of B"
 * form. The journey-details variants compare the arrival and departure short texts, so a platform
 * shared by both shows up only once, through the arrival text. transferPlatformTextForDetails
 * prefers the platforms of the neighbouring sections over the section's own.
 */
package de.talnolor.utils

import de.talnolor.model.Platform
import de.talnolor.model.PlatformType
import de.talnolor.model.StationTableEntry
import de.talnolor.model.Stop
import talnolor.DurationSource
import talnolor.ResolvableText
import talnolor.StringResource

/**
 * Long-form arrival text. A HIDDEN scheduled or realtime platform maps to null here, and
 * combinePlatformTexts then treats that side as absent.
 */
fun Stop.arrivalPlatformText(): UiText? {
    val scheduledArrivalPlatform = this.arrivalPlatform
    val realtimeArrivalPlatform = this.rtArrivalPlatform

    return combinePlatformTexts(
        hasRealtimeChange = hasArrivalPlatformChange,
        fromIn = scheduledArrivalPlatform?.longPlatformTypeText(),
        fromDescIn = scheduledArrivalPlatform?.platformTypeA11yText(),
        toIn = realtimeArrivalPlatform?.longPlatformTypeText(),
        toDescIn = realtimeArrivalPlatform?.platformTypeA11yText()
    )
}

/**
 * A section's arrival platform is the arrival platform of its last stop.
 */
fun DurationSource.arrivalPlatformTextForDetails(): UiText? {
    return lastStop.arrivalPlatformText()
}

/**
 * Returns null when the stop has no arrival text, even if it has a departure platform. If the
 * short arrival and departure texts differ, the arrival text is wrapped in the arrival-variant
 * label so the two can be told apart; if they are equal, the bare arrival text stands for both.
 */
fun Stop.arrivalPlatformTextForJourneyDetails(): UiText? {
    val arrivalPlatformText = arrivalShortPlatformText() ?: return null
    val departurePlatformText = departureShortPlatformText()

    return if (departurePlatformText != null) {
        // The label turns red whenever a realtime arrival platform is present, whatever
        // hasArrivalPlatformChange says.
        val text = StyledText(
            StringResource.dashboard_variants_arrival,
            if (rtArrivalPlatform != null) TextStyle.RealtimeRed else null,
            listOf(arrivalPlatformText.styledText)
        ).withA11y(
            ResolvableText.FromResource(StringResource.a11y_dashboard_variants_arrival, arrivalPlatformText.descriptionText)
        )

        // Works together with departurePlatformTextForJourneyDetails, which returns null in the
        // equal case, so a shared platform appears once.
        if (arrivalPlatformText != departurePlatformText) text else arrivalPlatformText
    } else {
        arrivalPlatformText
    }
}

/**
 * Same combination as arrivalPlatformText, but the display texts use the short resources; the
 * spoken descriptions do not change.
 */
private fun Stop.arrivalShortPlatformText(): UiText? {
    val scheduledArrivalPlatform = this.arrivalPlatform
    val realtimeArrivalPlatform = this.rtArrivalPlatform

    return combinePlatformTexts(
        hasRealtimeChange = hasArrivalPlatformChange,
        fromIn = scheduledArrivalPlatform?.shortPlatformTypeText(),
        fromDescIn = scheduledArrivalPlatform?.platformTypeA11yText(),
        toIn = realtimeArrivalPlatform?.shortPlatformTypeText(),
        toDescIn = realtimeArrivalPlatform?.platformTypeA11yText()
    )
}

/**
 * Departure counterpart of arrivalPlatformText, using the long resources and
 * hasDeparturePlatformChange.
 */
fun Stop.departurePlatformText(): UiText? {
    val scheduledDeparturePlatform = this.departurePlatform
    val realtimeDeparturePlatform = this.rtDeparturePlatform

    return combinePlatformTexts(
        hasRealtimeChange = hasDeparturePlatformChange,
        fromIn = scheduledDeparturePlatform?.longPlatformTypeText(),
        fromDescIn = scheduledDeparturePlatform?.platformTypeA11yText(),
        toIn = realtimeDeparturePlatform?.longPlatformTypeText(),
        toDescIn = realtimeDeparturePlatform?.platformTypeA11yText()
    )
}

private fun Stop.departureShortPlatformText(): UiText? {
    val scheduledDeparturePlatform = this.departurePlatform
    val realtimeDeparturePlatform = this.rtDeparturePlatform

    return combinePlatformTexts(
        hasRealtimeChange = hasDeparturePlatformChange,
        fromIn = scheduledDeparturePlatform?.shortPlatformTypeText(),
        fromDescIn = scheduledDeparturePlatform?.platformTypeA11yText(),
        toIn = realtimeDeparturePlatform?.shortPlatformTypeText(),
        toDescIn = realtimeDeparturePlatform?.platformTypeA11yText()
    )
}

/**
 * A section's departure platform is the departure platform of its first stop.
 */
fun DurationSource.departurePlatformTextForDetails(): UiText? {
    return firstStop.departurePlatformText()
}

fun Stop.departurePlatformTextForJourneyDetails(): UiText? {
    // Returns null when there is no departure text. When there is no arrival text, the plain
    // departure text is shown on its own.
    val departurePlatformText = departureShortPlatformText() ?: return null
    val arrivalPlatformText = arrivalShortPlatformText() ?: return departurePlatformText

    val text = StyledText(
        StringResource.dashboard_variants_departure,
        if (rtDeparturePlatform != null) TextStyle.RealtimeRed else null,
        listOf(departurePlatformText.styledText)
    ).withA11y(
        ResolvableText.FromResource(StringResource.a11y_dashboard_variants_departure, departurePlatformText.descriptionText)
    )

    // Equal short texts give null, because the arrival variant already shows the shared platform.
    return if (arrivalPlatformText != departurePlatformText) text else null
}

/**
 * Builds the transfer instruction for a section. The start comes from the previous section's
 * arrival platform, otherwise from this section's departure; the end comes from the next section's
 * departure, otherwise from this section's arrival. For example, a previous section arriving at 3
 * and a next section leaving from 8 give a platform-to-platform text with 3 and 8, whatever this
 * section's own platforms are.
 */
@Suppress("NAME_SHADOWING")
fun DurationSource.transferPlatformTextForDetails(previous: DurationSource?, next: DurationSource?): UiText? {
    val departureStop = firstStop
    val arrivalStop = lastStop

    var from = previous?.lastStop?.arrivalPlatformText() ?: departureStop.departurePlatformText()
    val to = next?.firstStop?.departurePlatformText() ?: arrivalStop.arrivalPlatformText()

    // When the first and last stops have different location names, the instruction names the two
    // stations and ignores the platform texts computed above.
    if (arrivalStop.location.name != departureStop.location.name) {
        // TODO: can that happen?
        return ResolvableText.FromResource(
            StringResource.connection_details_transfer_instruction_platform_to_platform,
            departureStop.location.name,
            arrivalStop.location.name
        ).withStyle(null).withA11y(
            ResolvableText.FromResource(
                StringResource.a11y_connection_details_transfer_instruction_platform_to_platform,
                departureStop.location.name,
                arrivalStop.location.name
            )
        )
    } else if (to != null && from != null) {
        // Both ends are known. The format arguments are in from, to order, and the spoken resource
        // takes the same order.
        return StyledText(
            StringResource.connection_details_transfer_instruction_platform_to_platform,
            formatArgs = listOf(from.styledText, to.styledText)
        ).withA11y(
            ResolvableText.FromResource(
                StringResource.a11y_connection_details_transfer_instruction_platform_to_platform,
                from.descriptionText,
                to.descriptionText
            )
        )
    } else if (to != null) {
        // Only the end platform is known, so only the destination platform is named.
        return StyledText(
            StringResource.connection_details_transfer_instruction_to_b,
            formatArgs = listOf(to.styledText)
        ).withA11y(
            ResolvableText.FromResource(StringResource.a11y_connection_details_transfer_instruction_to_platform, to.descriptionText)
        )
    } else if (from != null) {
        // Only the start platform is known, so only the origin platform is named.
        return StyledText(
            StringResource.connection_details_transfer_instruction_from_a,
            formatArgs = listOf(from.styledText)
        ).withA11y(
            ResolvableText.FromResource(StringResource.a11y_connection_details_transfer_instruction_from_platform, from.descriptionText)
        )
    } else {
        // Neither end has a visible platform, for example both are HIDDEN or missing.
        return null
    }
}

/**
 * isDepartureDashboard selects which of the stop's platforms is shown; both choices use the short
 * texts.
 */
fun StationTableEntry.platformText(isDepartureDashboard: Boolean): UiText? {
    return if (isDepartureDashboard) {
        stop.departureShortPlatformText()
    } else {
        stop.arrivalShortPlatformText()
    }
}

/**
 * Chooses the final text from a scheduled (from) and a realtime (to) platform text plus their
 * spoken descriptions. Any of the four inputs may be null.
 */
private fun combinePlatformTexts(
    hasRealtimeChange: Boolean,
    fromIn: ResolvableText?,
    fromDescIn: ResolvableText?,
    toIn: ResolvableText?,
    toDescIn: ResolvableText?
): UiText? {
    val from: ResolvableText? = fromIn
    val to: ResolvableText? = toIn
    // Each description falls back to its display text when no spoken variant was given.
    val fromDesc = fromDescIn ?: from
    val toDesc = toDescIn ?: to

    if (hasRealtimeChange) {
        return when {
            // Example: scheduled PLATFORM "5", realtime PLATFORM "7", with a change flagged. The
            // result is the a-instead-of-b resource in red, with arguments [struck-through "5",
            // unstyled "7"]. Its spoken form uses the a11y resource with both descriptions in the
            // same order.
            to != null && from != null -> {
                StyledText(
                    StringResource.platform_change_a_instead_of_b,
                    style = TextStyle.RealtimeRed,
                    formatArgs = listOf(
                        from.withStyles(TextStyle.StrikeThrough), to.insertWithoutStyle
                    )
                ).withA11y(
                    ResolvableText.FromResource(
                        StringResource.a11y_change_platform_a_instead_of_platform_b,
                        fromDesc,
                        toDesc
                    )
                )
            }

            // The realtime platform is known but the scheduled one is missing or hidden, so only
            // the new platform is announced.
            to != null -> {
                StyledText(
                    StringResource.change_platform_a_only,
                    style = TextStyle.RealtimeRed,
                    formatArgs = listOf(to.insertWithoutStyle)
                ).withA11y(
                    ResolvableText.FromResource(StringResource.a11y_change_platform_a_only, toDesc)
                )
            }

            from != null -> {
                // A change is flagged but there is no realtime text, so the scheduled text is
                // shown in red. If withStyle returns null, the whole result is null.
                from.withStyle(TextStyle.RealtimeRed)?.withA11y(fromDescIn ?: from)
            }

            else -> null
        }
    } else {
        // Without a change, the realtime text wins over the scheduled one, and the description
        // follows the same preference before falling back to the chosen text. Example: scheduled
        // "5" and realtime "5" with no change give the realtime "5", unstyled, with the realtime
        // description.
        return when {
            to != null -> to
            else -> from
        }?.let { text ->
            text.withStyle(null)?.withA11y(toDescIn ?: fromDescIn ?: text)
        }
    }
}

// Each platform type has its own resource prefix; IGNORE shows the bare name and HIDDEN no text.
private fun Platform.longPlatformTypeText(): ResolvableText? {
    val platform = this

    return when (platform.platformType) {
        PlatformType.UNKNOWN -> {
            ResolvableText.FromResource(StringResource.platform_long_type_u, platform.name)
        }

        PlatformType.PLATFORM -> {
            ResolvableText.FromResource(StringResource.platform_long_type_pl, platform.name)
        }

        PlatformType.STOP -> {
            ResolvableText.FromResource(StringResource.platform_long_type_st, platform.name)
        }

        PlatformType.GATE -> {
            ResolvableText.FromResource(StringResource.platform_long_type_ga, platform.name)
        }

        PlatformType.PIER -> {
            ResolvableText.FromResource(StringResource.platform_long_type_pi, platform.name)
        }

        PlatformType.SLOT -> {
            ResolvableText.FromResource(StringResource.platform_long_type_sl, platform.name)
        }

        PlatformType.FLOOR -> {
            ResolvableText.FromResource(StringResource.platform_long_type_fl, platform.name)
        }

        PlatformType.CHECK_IN -> {
            ResolvableText.FromResource(StringResource.platform_long_type_ci, platform.name)
        }

        PlatformType.CHECK_OUT -> {
            ResolvableText.FromResource(StringResource.platform_long_type_co, platform.name)
        }

        PlatformType.IGNORE -> {
            ResolvableText.FromString(platform.name)
        }

        // The null passes up to combinePlatformTexts, so a HIDDEN platform behaves exactly like a
        // missing one.
        PlatformType.HIDDEN -> null
    }
}

private fun Platform.shortPlatformTypeText(): ResolvableText? {
    val platform = this

    // Same mapping as longPlatformTypeText, using the short resource variants.
    return when (platform.platformType) {
        PlatformType.UNKNOWN -> {
            ResolvableText.FromResource(StringResource.platform_short_type_u, platform.name)
        }

        PlatformType.PLATFORM -> {
            ResolvableText.FromResource(StringResource.platform_short_type_pl, platform.name)
        }

        PlatformType.STOP -> {
            ResolvableText.FromResource(StringResource.platform_short_type_st, platform.name)
        }

        PlatformType.GATE -> {
            ResolvableText.FromResource(StringResource.platform_short_type_ga, platform.name)
        }

        PlatformType.PIER -> {
            ResolvableText.FromResource(StringResource.platform_short_type_pi, platform.name)
        }

        PlatformType.SLOT -> {
            ResolvableText.FromResource(StringResource.platform_short_type_sl, platform.name)
        }

        PlatformType.FLOOR -> {
            ResolvableText.FromResource(StringResource.platform_short_type_fl, platform.name)
        }

        PlatformType.CHECK_IN -> {
            ResolvableText.FromResource(StringResource.platform_short_type_ci, platform.name)
        }

        PlatformType.CHECK_OUT -> {
            ResolvableText.FromResource(StringResource.platform_short_type_co, platform.name)
        }

        PlatformType.IGNORE -> {
            ResolvableText.FromString(platform.name)
        }

        PlatformType.HIDDEN -> null
    }
}

/**
 * Callers pair this one spoken form with both the long and the short display texts.
 */
private fun Platform.platformTypeA11yText(): ResolvableText? {
    val platform = this

    // Same mapping again, giving the spoken variant used for accessibility.
    return when (platform.platformType) {
        PlatformType.UNKNOWN -> {
            ResolvableText.FromResource(StringResource.a11y_platform_type_u, platform.name)
        }

        PlatformType.PLATFORM -> {
            ResolvableText.FromResource(StringResource.a11y_platform_type_pl, platform.name)
        }

        PlatformType.STOP -> {
            ResolvableText.FromResource(StringResource.a11y_platform_type_st, platform.name)
        }

        PlatformType.GATE -> {
            ResolvableText.FromResource(StringResource.a11y_platform_type_ga, platform.name)
        }

        PlatformType.PIER -> {
            ResolvableText.FromResource(StringResource.a11y_platform_type_pi, platform.name)
        }

        PlatformType.SLOT -> {
            ResolvableText.FromResource(StringResource.a11y_platform_type_sl, platform.name)
        }

        PlatformType.FLOOR -> {
            ResolvableText.FromResource(StringResource.a11y_platform_type_fl, platform.name)
        }

        PlatformType.CHECK_IN -> {
            ResolvableText.FromResource(StringResource.a11y_platform_type_ci, platform.name)
        }

        PlatformType.CHECK_OUT -> {
            ResolvableText.FromResource(StringResource.a11y_platform_type_co, platform.name)
        }

        PlatformType.IGNORE -> {
            ResolvableText.FromString(platform.name)
        }

        PlatformType.HIDDEN -> null
    }
}
