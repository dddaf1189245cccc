/*
 * Holds the locations and events of a result and returns the events narrowed by the mutable filter
 * and sorted by time. Locations are only stored. The filter, like both lists, takes part in equals
 * and hashCode, so setting it changes equality.
 */
package talnolor

import de.talnolor.model.Event2
import de.talnolor.model.Location

class ServiceResult(
    val unfilteredLocations: List<Location>,
    val unfilteredEvents: List<Event2>,
) {
    /**
     * Null returns the events unfiltered and unsorted. An empty string keeps every event but sorts
     * them. Any other value keeps only events whose groupId matches it exactly, case included.
     */
    var filter: String? = null

    fun filteredEvents(): List<Event2> {
        // Returns early without sorting, so the original list order is kept.
        val filter = filter ?: return unfilteredEvents
        val filteredEvents = unfilteredEvents
            .filter {
                if (filter.isNullOrEmpty()) {
                    true
                } else {
                    filter.equals(it.groupId, ignoreCase = false)
                }
            }
        // sortedWith is stable, so events with equal dateTime keep their list order.
        val sortedEvents = filteredEvents.sortedWith(EventComparator())

        return sortedEvents
    }

    /**
     * Orders by dateTime ascending through compareValues, which puts a null value before any
     * non-null one.
     */
    private class EventComparator : Comparator<Event2> {
        override fun compare(
            o1: Event2,
            o2: Event2
        ): Int = compareValues(
            o1.dateTime,
            o2.dateTime
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ServiceResult) return false

        if (unfilteredLocations != other.unfilteredLocations) return false
        if (unfilteredEvents != other.unfilteredEvents) return false
        if (filter != other.filter) return false

        return true
    }

    override fun hashCode(): Int {
        var result = unfilteredLocations.hashCode()
        result = 31 * result + unfilteredEvents.hashCode()
        result = 31 * result + (filter?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "EventList(unfilteredLocations=$unfilteredLocations, unfilteredEvents=$unfilteredEvents, filter=$filter)"
    }
}
