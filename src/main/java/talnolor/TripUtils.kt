/*
 * Helpers that flatten nested connection lists and find a leg's neighbouring legs.
 */
package talnolor

import de.talnolor.model.Message

fun ConnectionListProvider.flattenLegs(): ArrayList<Message> {
    val list = connections
    val itemCallback = this as? ItemProvider
    // Set only when this is also an ItemProvider; items are flattened recursively, after this
    // provider's own connections.
    val deepConnections: ArrayList<Message>? = itemCallback?.items?.let { items ->
        ArrayList<Message>().also { list2 ->
            items.forEach { list2.addAll(it.flattenLegs()) }
        }
    }
    return ArrayList(list + (deepConnections ?: emptyList()))
}

fun Leg.getNextStop(trip: RouteDetails): Leg? {
    val legIndex = trip.legs.indexOf(this)
    // The last leg, or an absent leg (index -1), gives null.
    return if (legIndex in 0 until trip.legs.lastIndex) {
        trip.legs[legIndex + 1]
    } else null
}

fun Leg.getPreviousStop(trip: RouteDetails): Leg? {
    val legIndex = trip.legs.indexOf(this)
    // indexOf never returns size, so the first or an absent leg gives null.
    return if (legIndex in 1..trip.legs.size) {
        trip.legs[legIndex - 1]
    } else null
}
