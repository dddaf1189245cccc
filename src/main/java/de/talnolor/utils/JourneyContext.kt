package de.talnolor.utils

/**
 * The screen a journey direction text is read on; it picks the wording of the accessibility text.
 */
enum class JourneyContext {
    CONNECTION_CARD,
    JOURNEY_DETAILS,
}
