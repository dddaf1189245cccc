/*
 * Serializable record of when a fare is valid, holding begin date and time as text alongside a
 * typed date and seconds-after-midnight time.
 */
package de.talnolor.model

import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so any of them may be left out.
 */
@Serializable
data class TariffTemporalFareValidity(
    val beginDate: String? = null,
    val beginTime: String? = null,
    val date: LocalDate? = null,
    /** Seconds after midnight of [date]. */
    val time: Int? = null
)
