/*
 * Adapts TripDao to TripRepository. Fetches delegate straight to the DAO, departures and arrivals
 * are wrapped in flows that also receive this repository, and a fetched route entity is mapped to
 * a Trip, or null when the DAO returns none.
 */
package talnolor

import de.rendavia.mticket.peer.trip.TripEntity
import java.util.Date

class TripRepositoryImpl(private val dao: TripDao) : TripRepository {

    companion object {
        /**
         * The validity bounds become Dates read as epoch milliseconds, and a null bound stays
         * null; tickets must hold a JSON array of strings, which becomes the ticket list.
         */
        fun toTrip(entity: TripEntity) = Trip(
            entity.id,
            entity.name,
            entity.description,
            entity.validFrom?.let { Date(it.toLong()) },
            entity.validTo?.let { Date(it.toLong()) },
            entity.validityText,
            JsonUtils.fromJson(Array<String>::class.java, entity.tickets).asList()
        )
    }

    override suspend fun fetchSchedule() {
        dao.fetchSchedule()
    }

    override fun getDepartures(currentTime: Long) =
        DepartureTripsFlow(dao.getDepartures(currentTime), this)

    override fun getArrivals(currentTime: Long) = ArrivalTripsFlow(dao.getArrivals(currentTime), this)

    override suspend fun fetchRoute(id: Long) = dao.fetchRoute(id)?.let { toTrip(it) }

}
