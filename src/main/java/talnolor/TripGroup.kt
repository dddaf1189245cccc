package talnolor

import kotlinx.datetime.LocalDate

/**
 * The saved trips that the "my trips" tab shows under one headline: the trips of one day, or, for
 * a null [date], the repeating (commuter) trips.
 */
data class TripGroup(
    val date: LocalDate?,
    val items: List<TripItem>,
)
