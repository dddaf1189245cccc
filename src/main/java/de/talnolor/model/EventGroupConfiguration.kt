package de.talnolor.model

import talnolor.EventGroup2
import kotlinx.serialization.Serializable

/**
 * A missing eventGroups field decodes to an empty list rather than failing.
 */
@Serializable
public data class EventGroupConfiguration(
    val eventGroups: List<EventGroup2> = emptyList()
)
