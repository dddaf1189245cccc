/*
 * Fills a tariff header stub with a location view. The stub is pointed at the location header
 * layout and inflated. The LocationView found there gets a stop-marker view model, a favorite
 * click handler and a last-position lookup whose callback holds both.
 */
package talnolor

import android.content.Context
import android.view.ViewStub
import de.talnolor.android.R
import de.talnolor.model.Location
import de.talnolor.ui.view.LocationView
import de.talnolor.utils.SimpleCurrentPositionResolver

class LocationTariffHeader(private val context: Context, private val location: Location) :
    ViewStubInflater() {
    override fun inflate(headerStub: ViewStub) {
        // The layout must be set before inflate(), and a ViewStub can be inflated only once.
        headerStub.setLayoutResource(R.layout.haf_tariff_header_location)
        val locationView = headerStub.inflate().findViewById<LocationView>(R.id.location_head)
        // If the inflated layout has no location_head view, nothing is bound.
        locationView?.let {
            val vm = LocationStopMarker(context, location)
            it.setViewModel(vm)
            it.attachFavoriteClickListener()
            SimpleCurrentPositionResolver(context).getLastPosition(LastPositionCallback(vm, it))
        }
    }
}
