/*
 * Immutable per-stop display values: the arrival and departure sides each carry a nullable time
 * and platform, alongside a relevance flag, messages and an optional info entry.
 */
package talnolor

import de.talnolor.utils.UiText

data class StopSlice(
    val stationText: String,
    val arrivalTime: TimeData?,
    val departureTime: TimeData?,
    val timing: StopTiming,
    val arrivalPlatform: UiText?,
    val departurePlatform: UiText?,
    val relevant: Boolean,
    val messages: List<AbstractDelegate>,
    val infoMessage: MessageEntry?
)
