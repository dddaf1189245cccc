/*
 * Turns a journey's destination or origin name into display text with a separate accessibility
 * text, and gives null for blank names. Departure uses the destination string and picks its
 * accessibility string by screen context. Arrival uses the origin string for both the text and its
 * accessibility text. The shorter overloads fix direction and context: the plain one to a
 * connection-card departure, the Boolean one to journey details.
 */
package de.talnolor.utils

import de.talnolor.model.Journey
import talnolor.ResolvableText
import talnolor.StringResource

fun String.formatJourneyDirection(direction: TravelDirection, context: JourneyContext): UiText? {
    // An empty or whitespace-only string maps to null here, so callers get null rather than an
    // empty label.
    val journeyDirection = takeIf { !isBlank() }
    if (journeyDirection != null) {
        when (direction) {
            TravelDirection.DEPARTURE -> {
                val a11yText = when (context) {
                    JourneyContext.CONNECTION_CARD -> ResolvableText.FromResource(StringResource.a11y_connection_card_detail_to_arrow, journeyDirection)
                    JourneyContext.JOURNEY_DETAILS -> ResolvableText.FromResource(StringResource.a11y_journey_details_to_arrow, journeyDirection)
                }
                return ResolvableText.FromResource(StringResource.dashboard_text_destination, journeyDirection).withStyle(null).withA11y(a11yText)
            }

            TravelDirection.ARRIVAL -> {
                val a11yText = ResolvableText.FromResource(StringResource.dashboard_text_origin, journeyDirection)
                return ResolvableText.FromResource(StringResource.dashboard_text_origin, journeyDirection).withStyle(null).withA11y(a11yText)
            }
        }
    } else {
        return null
    }
}

fun String.formatJourneyDirection(): UiText? {
    return formatJourneyDirection(TravelDirection.DEPARTURE, JourneyContext.CONNECTION_CARD)
}

fun String.formatJourneyDirection(isDirectionForward: Boolean): UiText? {
    return formatJourneyDirection(if (isDirectionForward) TravelDirection.DEPARTURE else TravelDirection.ARRIVAL, JourneyContext.JOURNEY_DETAILS)
}

/**
 * Uses the connection-card departure format, so the result is null if destination is null or
 * blank.
 */
fun Journey.formatJourneyDirection() = destination?.formatJourneyDirection()
/**
 * Forward formats the destination, backward the origin (the name of the journey's first stop);
 * either being null gives null.
 */
fun Journey.formatJourneyDirection(isDirectionForward: Boolean = true) = when {
    isDirectionForward -> destination?.formatJourneyDirection(isDirectionForward)
    else -> stops?.firstOrNull()?.location?.name?.formatJourneyDirection(isDirectionForward)
}
