/*
 * Reverse-geocodes the point held by a PointItem into a Location. It builds a one-result
 * LocationMatchRequest named after the current position or the coordinates, checks for
 * cancellation, then queries the repository. If no match comes back, it falls back to the locating
 * item for that point.
 */
package talnolor

import de.talnolor.common.R
import de.talnolor.model.Location
import de.talnolor.model.LocationType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

class ReverseLookupContinuation(private val runnable: PointItem) {

    suspend fun invokeSuspend(it: CoroutineScope): Location? {
        val point = runnable.point
        val context = runnable.appContext
        val isCurrentPosition =  runnable.locationType == LocationType.CURRENT_POS
        // The current position gets its localized label, and any other point gets "latitude,
        // longitude" as its name.
        val name = if (isCurrentPosition) {
            context.getString(R.string.nxt_trip_planner_entry_field_current_position)
        } else {
            "${point.getLatitude()}, ${point.getLongitude()}"
        }
        val currentRequest = LocationMatchRequest(
            location = Location(
                name = name,
                type = LocationType.ADDRESS,
                geoPoint = runnable.point,
                accuracyInMeters = runnable.index,
            ),
            maxLocations = 1
        )

        // Cancellation is checked before the repository call, so a cancelled scope throws here
        // rather than issuing the search.
        it.ensureActive()

        // getOrNull turns a failed result into null, so a failure and an empty list both take the
        // fallback below.
        val match = LocationRepositoryProvider.getRepository(context).locationMatchSearch(currentRequest)
            .getOrNull()?.firstOrNull()
        if (match != null) {
            // The match is always returned as ADDRESS. The accuracy is kept only for the current
            // position.
            return match.copy(
                type = LocationType.ADDRESS,
                accuracyInMeters = if (isCurrentPosition) runnable.index else null
            )
        }
        // The fallback is built from the point alone, without the request's name or accuracy.
        return LocatingOverlayItem.LocatingItemFactory.createLocatingItem(context, point)
    }
}
