/*
 * Pairs a journey with a stop on a date, exposing the journey and stop as child items and its own
 * messages, empty by default, as connections.
 */
package de.talnolor.model

import talnolor.ConnectionListProvider
import talnolor.ItemProvider
import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable

@Serializable
data class StationTableEntry(
    val journey: Journey,
    val stop: Stop,
    val transitFlags: Int = 0,
    val date: LocalDate,
    val messages: List<Message> = emptyList()
) : ItemProvider {
    val childMessageHolders: List<ConnectionListProvider> = listOf(journey, stop)

    /**
     * Leaves transitFlags at zero and messages empty.
     */
    constructor(journey: Journey, stop: Stop, date: LocalDate) : this(journey, stop, 0, date)

    override fun getItems(): List<ConnectionListProvider> = childMessageHolders
    override fun getConnections(): List<Message> = messages
}
