/*
 * Serializable record of shortest and longest wait times with their journeys, stored under the
 * names shortWT and longWT.
 */
package de.talnolor.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class JourneyFrequency(
    @SerialName("shortWT")
    val shortestWaitTime: Int,
    @SerialName("longWT")
    val longestWaitTime: Int,
    val journeys: List<@Contextual Journey> = emptyList()
)
