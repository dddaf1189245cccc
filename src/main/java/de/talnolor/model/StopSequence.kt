/*
 * Serializable stop sequence with date, operation days and position markers that acts as a
 * read-only collection by delegating to its stops list.
 */
package de.talnolor.model

import kotlinx.datetime.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StopSequence
constructor(
    @SerialName("depDate") @Contextual val departureDate: LocalDate? = null,
    val stops: List<Stop> = emptyList(),
    @SerialName("opDays") val operationDays: List<OperationDays> = emptyList(),
    @SerialName("prevStop") val previousStopIndex: Int = -1,
    @SerialName("prog") val progress: Int = -1,
    val isOffline: Boolean = false
) : Collection<Stop> by stops {
    // Indices outside the list, such as the -1 defaults, throw.
    fun getStopAt(i: Int) = stops[i]
}
