/*
 * Maps a SmartLocationCandidate to its preferredStations list, for use as a plain function.
 */
package talnolor

import de.talnolor.data.history.SmartLocationCandidate

internal object PreferredStationsMapper : Function1<SmartLocationCandidate, List<SmartLocation>> {
    override fun invoke(it: SmartLocationCandidate) = it.preferredStations
}
