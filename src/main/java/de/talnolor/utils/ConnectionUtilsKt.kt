package de.talnolor.utils

import de.talnolor.model.Connection
import de.talnolor.model.StopSequence
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import talnolor.EarliestArrivalMeasure
import talnolor.EventValueExtractor
import talnolor.ItemToIdMapper
import talnolor.withSlot

/**
 * Returns all connections for which the given measure is minimal.
 *
 * Note: The returned set can contain multiple elements.
 */
fun <T : Comparable<T>> List<Connection>.getMinimalElements(measure: (Connection) -> T): Set<Connection> =
        if (isEmpty()) {
            emptySet()
        } else {
            // The isEmpty check above is needed because minOf throws on an empty list.
            minOf(measure).let { minimumValue ->
                filter { connection ->
                    measure(connection) == minimumValue
                }.toSet()
            }
        }

/**
 * Returns the arrival date and time of a connection.
 */
fun Connection.getArrival(): LocalDateTime =
        departureDate.withSlot(getArrivalLocation().arrivalTime)

/**
 * Returns an instant where the arrival time of the connection happens.
 */
fun Connection.getArrivalInstant(): Instant =
        getArrival().toInstant(TimeZone.currentSystemDefault())

fun List<Connection>.getLabelBoard(
        requestedLabels : Set<ConnectionLabel> = ConnectionLabel.entries.toSet()
): Map<ConnectionLabel, Set<Connection>> {
    // Connections that cannot be ridden take no part in the computation of any label.
    val connections = this.filter { it.isRideable }
    // Without labelable connections no label is assigned.
    if(connections.isEmpty()) return mapOf()
    // Sorting fixes the processing order below, so earlier labels take a connection's two slots
    // first.
    val dictionary = requestedLabels
            .sorted()
            .associateWith { label ->
                val labeled = when(label) {
                    // connections with minimal arrival time:
                    ConnectionLabel.EARLIEST_ARRIVAL ->
                        connections.getMinimalElements(EarliestArrivalMeasure())

                    // connections requiring the shortest amount of time
                    ConnectionLabel.SHORTEST_DURATION ->
                        connections.getMinimalElements(ItemToIdMapper())

                    // direct connection
                    ConnectionLabel.DIRECT ->
                        connections
                                .filter { it.transferCount == 0 }.toSet()

                    // only without any direct connection: connections with the fewest transfers
                    ConnectionLabel.FEWER_TRANSFERS ->
                        if (connections.any { it.transferCount == 0 }) emptySet()
                        else connections.getMinimalElements(EventValueExtractor())

                    // cheapest connections, only if every connection has a price
                    ConnectionLabel.CHEAPEST -> {
                        // Becomes empty unless every connection has a tariff with a total price,
                        // so a partial price list never yields a cheapest label.
                        val costs = connections
                                .mapNotNull {
                                    val tariff = it.tariff
                                    val price = tariff?.totalPrice?.amount
                                    if (tariff != null && price != null) it to price else null
                                }.takeIf { costs ->
                                    costs.size == connections.size
                                }.orEmpty()
                        // Ties are kept: all connections sharing the lowest price are returned.
                        val cheapest = costs
                                .minByOrNull { (_, cost) ->
                                    cost
                                }?.let { (_, minCost) ->
                                    costs.filter { (_, cost) -> cost == minCost }.map { (connection, _) -> connection }.toSet()
                                }

                        when {
                            cheapest != null -> cheapest
                            else -> emptySet()
                        }
                    }
                }
                // a label that applies to every connection carries no information
                labeled
                        .takeIf { labels -> labels.size != connections.size }
                        .orEmpty()
            }

    // assign the labels to the connections, each connection gets at most two labels
    val criteria = mutableMapOf<ConnectionLabel, MutableList<Connection>>()
    // Counts the labels already given to each connection.
    val occurences = mutableMapOf<Connection, Int>()
    for ((label, connectionSet) in dictionary) {
        for (connection in connectionSet) {
            // A connection never receives more than two labels; later labels in sort order skip
            // it.
            if (occurences[connection] == 2) continue
            // a connection already labeled as earliest arrival is not labeled as shortest as well
            if (label == ConnectionLabel.SHORTEST_DURATION
                    && criteria[ConnectionLabel.EARLIEST_ARRIVAL]?.contains(connection) == true) continue
            criteria.getOrPut(label) { mutableListOf() }.add(connection)
            occurences[connection] = (occurences[connection] ?: 0) + 1
        }
    }
    // Labels that received no connection are absent from the result map.
    return criteria.mapValues {
        it.value.toSet()
    }

}
/**
 * Counts the stops of a stop sequence minus one, the result is at least one.
 * If [allowEmpty] is false every stop is counted, otherwise only stops with a departure or arrival time.
 */
fun StopSequence.numberOfStopsAhead(allowEmpty: Boolean): Int =
    (if (isEmpty()) 0 else this
        .fold(0) { count, stop ->
            when {
                (!allowEmpty || stop.departureTime != null || stop.arrivalTime != null) -> count + 1
                else -> count
            }
        } - 1)
    .coerceAtLeast(1)
