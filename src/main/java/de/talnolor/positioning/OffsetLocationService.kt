package de.talnolor.positioning

import android.content.Context
import talnolor.OffsetLastLocationCallback
import talnolor.PositionTracker

/**
 * Location Service, which forwards all requests to another location service, but replaces the
 * latitude/longitude of the found positions.
 *
 * @param context              context
 * @param realLocationService  the service, all requests are forwarded to
 * @param latOffset            the latitude of the position to which we want to jump
 * @param lonOffset            the longitude of the position to which we want to jump
 */
class OffsetLocationService(
    context: Context, private val realLocationService: LocationService,
    private val latOffset: Double,
    private val lonOffset: Double,
) : LocationService(context) {

    override fun isConnected(): Boolean {
        return realLocationService.isConnected()
    }

    override fun createLastLocationCallback(callback: LocationService.LastLocationCallback): LocationService.LastLocationHandle {
        val wrappedCallback: LocationService.LastLocationCallback =
            OffsetLastLocationCallback(callback, this)
        return realLocationService.createLastLocationCallback(wrappedCallback)
    }

    override fun search(request: PositionTracker): LocationService.SearchHandle {
        // The caller's callback is wrapped in place, so the request object passed in is changed.
        request.callback = OffsetLocationCallback(
            this, request.callback, request
        )
        return realLocationService.search(request)
    }

    private class OffsetLocationCallback internal constructor(
        private val locationService: OffsetLocationService,
        private val subCallback: LocationServiceListener,
        private val request: PositionTracker,
    ) : LocationServiceListener {
        override fun onLocationFound(positioning: GeoPositioning) {
            // The request is cancelled on the first position, so each search here delivers at most
            // one result.
            locationService.cancelRequest(request)
            val location = positioning.location
            // Positions without a location object are passed on unchanged.
            if (location != null) {
                // The offsets replace the coordinates outright rather than being added; every
                // position reported is the same fixed point.
                location.latitude = locationService.latOffset
                location.longitude = locationService.lonOffset
            }
            subCallback.onLocationFound(positioning)
        }

        override fun onError(type: LocationServiceListener.ErrorType) {
            subCallback.onError(type)
        }

        override fun onTimeout() {
            subCallback.onTimeout()
        }
    }
}
