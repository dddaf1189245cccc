/*
 * Fetches the last known position from the location service and reverse-looks it up on a
 * background task into a current-position location. It reports that location to the listener
 * together with the direction given at construction. Each call to getCurrentLocation takes a new
 * request number under the instance lock. A result is delivered only if no newer call came in
 * meanwhile and the cancelled flag is false. A position reported through the listener callback
 * re-runs the same lookup, while an error shows a toast and reports not-found on the UI thread.
 */
package de.talnolor.positioning

import android.content.Context
import de.talnolor.common.R
import de.talnolor.data.request.CancelableTask
import de.talnolor.model.LocationType
import de.talnolor.utils.AppUtils
import de.talnolor.utils.LocationUtils
import talnolor.ErrorHandlingJob
import talnolor.LocationResultListener
import talnolor.PositionTracker
import talnolor.RecentPositionFilter
import talnolor.ReverseLookup
import talnolor.launchBackgroundTask

internal class CurrentLocationHandler(
    private val context: Context,
    private val needStation: LocationResultListener,
    private val direction: Int) : LocationServiceListener {
    private var cancelled = false
    /**
     * Generation counter that each request increments and checks again after its lookup. For
     * example, if request 1 is still looking up when request 2 starts, request 1's result is
     * dropped because 1 != 2.
     */
    private var requestCount = 0

    private var task: CancelableTask? = null
    private var job: ErrorHandlingJob? = null
    private val locationService: LocationService = LocationServiceFactory.getLocationService(context)
    /**
     * The maxAge of 20000 and RecentPositionFilter constrain which positions this tracker accepts.
     */
    private val locationRequest: PositionTracker = PositionTracker(this).apply {
        maxAge = 20000
        addConstraint(RecentPositionFilter)
    }

    fun getCurrentLocation() {
        val request = synchronized(this) { cancelled = false; ++requestCount }
        var haveAlreadyNewPosition = false
        // A previous lookup may still be pending. Its task and job are cancelled so it stops
        // early; the counter check would discard its result anyway.
        if (task != null) {
            task?.cancel()
            job?.cancel()
            haveAlreadyNewPosition = true
        }
        task = locationService.getLastLocation(object : LocationService.LastLocationCallback {
            override fun set(position: GeoPositioning?) {
                // A null position, or one without a point, ends the request without telling the
                // listener.
                if (position?.point != null) {
                    job = launchBackgroundTask {
                        val location = ReverseLookup.reverseLookup(context, position.point,
                            LocationType.CURRENT_POS, LocationUtils.getAccuracyInMeters(position))
                        synchronized(this@CurrentLocationHandler) {
                            // a newer request or a cancellation makes this result obsolete
                            if (!cancelled && request == requestCount) {
                                needStation.onLocationResult(location, direction)
                            }
                        }
                    }
                }
            }
        })
    }

    override fun onLocationFound(geoPositioning: GeoPositioning) {
        getCurrentLocation()
    }

    override fun onError(type: LocationServiceListener.ErrorType) {
        // The toast and the not-found call both go through runOnUiThread, whatever thread reports
        // the error.
        AppUtils.runOnUiThread {
            AppUtils.showToast(context, R.string.haf_error_auto)
            needStation.onLocationNotFound()
        }
    }

    override fun onTimeout() {
        //Not Used
    }

}
