package talnolor

import de.talnolor.common.R
import de.talnolor.model.Location
import de.talnolor.model.LocationType

class ReverseLookupContinuation(private val runnable: PointItem) {

    suspend fun invokeSuspend(it: CoroutineScope2): Location? {
        val point = runnable.point
        val context = runnable.context
        val isCurrentPosition =  runnable.type == LocationType.CURRENT_POS
        // The current position gets the localized label; any other point is named as "latitude,
        // longitude".
        val name = if (isCurrentPosition) {
            context.getString(R.string.nxt_trip_planner_entry_field_current_position)
        } else {
            "${point.latitude}, ${point.longitude}"
        }
        val currentRequest = LocationMatchRequest(
            location = Location(
                name = name,
                type = LocationType.ADDRESS,
                point = runnable.point,
                station = runnable.index,
            ),
            maxLocations = 1
        )

        CoroutineScopeFactory.cancelJobs(it)

        // A failed search or an empty result falls through to the locating item below.
        val match = RepositoryProvider.get(context).locationMatchSearch(currentRequest)
            .getOrNull()?.firstOrNull()
        if (match != null) {
            // The match is always returned as ADDRESS. The station index is kept only for the
            // current position.
            return match.copy(
                type = LocationType.ADDRESS,
                station = if (isCurrentPosition) runnable.index else null
            )
        }
        return PointItem.createLocatingItem(context, point)
    }
}
