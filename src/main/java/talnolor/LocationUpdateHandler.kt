/*
 * Bridges date-change and last-location callbacks to untyped owner and target objects, casting
 * them on each call. Each callback needs different runtime types, and a mismatch throws
 * ClassCastException.
 */
package talnolor

import de.talnolor.positioning.GeoPositioning
import de.talnolor.positioning.LocationService
import de.talnolor.ui.view.LocationView
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime

class LocationUpdateHandler(private val owner: Any, private val target: Any) :
    LocationService.LastLocationCallback, OnDateChangedListener {
    override fun onDateChanged(newDate: LocalDate) {
        // Keeps the time part of target and joins it with the new date before posting it.
        val cal = (target as LocalDateTime).getTime()
        (owner as TariffSearchFragment).searchViewModel.dateTime.postValue(LocalDateTime(newDate, cal))
    }

    override fun set(positioning: GeoPositioning?) {
        // A null positioning is ignored, so neither the marker nor the view changes.
        if (positioning != null) {
            val pos = positioning.getPoint()
            (owner as LocationStopMarker).setPosition(pos)
            (target as LocationView).updateFavoriteState()
        }
    }
}
