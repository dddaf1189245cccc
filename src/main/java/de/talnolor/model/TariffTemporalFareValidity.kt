package de.talnolor.model

import talnolor.Coordinate
import talnolor.Date2
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so any of them may be absent in the serialized input.
 */
@Serializable
data class TariffTemporalFareValidity(
    val beginDate: String? = null,
    val beginTime: String? = null,
    val date: Date2? = null,
    val time: Coordinate? = null
)
