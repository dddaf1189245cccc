/*
 * Pairs a journey with its params; journeyLabel is null without a handle.
 */
package talnolor

import de.talnolor.maps.NearbyJourneyParams
import de.talnolor.model.Journey

data class JourneySelection(
    val params: NearbyJourneyParams,
    val journey: Journey,
) {
    val journeyLabel = journey.handle?.data
}
