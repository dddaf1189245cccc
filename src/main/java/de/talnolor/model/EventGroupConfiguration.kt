/*
 * Holds the configured event groups; a missing list deserializes as an empty list.
 */
package de.talnolor.model

import talnolor.ConfiguredEventGroup
import kotlinx.serialization.Serializable

@Serializable
public data class EventGroupConfiguration(
    val eventGroups: List<ConfiguredEventGroup> = emptyList()
)
