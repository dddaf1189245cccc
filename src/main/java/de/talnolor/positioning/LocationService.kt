package de.talnolor.positioning

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import de.talnolor.data.request.CancelableTask
import talnolor.PositionTracker

/**
 * Finds the device's position. A subclass provides the last known position and the searches
 * for new ones; this class runs the searches of the requests ([PositionTracker]s) and stops
 * them when the last bound screen releases the service.
 */
abstract class LocationService(@JvmField val context: Context) {

    /**
     * Receives the last known position, null when none is known.
     */
    interface LastLocationCallback {
        fun set(positioning: GeoPositioning?)
    }

    /**
     * Looks up the last known position when run and hands it to the callback with [set], unless
     * the task was cancelled before.
     */
    abstract class LastLocationTask(private val callback: LastLocationCallback) : CancelableTask() {
        fun set(positioning: GeoPositioning?) {
            if (!isCanceled) {
                callback.set(positioning)
            }
        }
    }

    /**
     * A running search for the position of one request.
     */
    abstract inner class LocationSearch(@JvmField val isoParser: PositionTracker) {
        /** The last position this search delivered. */
        @JvmField
        var lastLocation: GeoPositioning? = null

        abstract fun start()

        abstract fun stop()

        /**
         * Hands a found position to the request. A request without updateCount wants one
         * position, so its search ends then and true is returned; otherwise the search goes on.
         */
        fun onLocationResult(position: GeoPositioning): Boolean {
            lastLocation = position
            isoParser.positioning.onLocationFound(position)
            if (isoParser.updateCount > 0) {
                return false
            }
            cancelRequest(isoParser)
            return true
        }

        fun onError(reason: LocationFailure.Reason) {
            isoParser.positioning.onError(reason.errorType)
        }
    }

    private val searches = HashMap<PositionTracker, LocationSearch>()
    private val bindings = HashSet<Int>()
    private var nextBindingId = 1

    abstract fun isConnected(): Boolean

    abstract fun createLastLocationCallback(callback: LastLocationCallback): LastLocationTask

    abstract fun search(tracker: PositionTracker): LocationSearch

    val isLocationPermissionGranted: Boolean
        get() = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

    /** Whether location is switched on in the device's settings. */
    val isLocationServiceEnabled: Boolean
        get() {
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
            return locationManager != null && LocationManagerCompat.isLocationEnabled(locationManager)
        }

    /**
     * Looks up the last known position for the callback; the returned task cancels the delivery.
     */
    fun getLastLocation(callback: LastLocationCallback): CancelableTask =
        createLastLocationCallback(callback).also { it.run() }

    /**
     * Starts a search for the request; a search that runs for it already is stopped first.
     */
    fun requestLocation(tracker: PositionTracker) {
        val search = search(tracker)
        val previous = synchronized(searches) { searches.put(tracker, search) }
        previous?.stop()
        search.start()
    }

    fun cancelRequest(tracker: PositionTracker) {
        synchronized(searches) { searches.remove(tracker) }?.stop()
    }

    /**
     * A screen that shows positions binds the service while it is visible; the returned id is
     * handed back to [release].
     */
    fun bind(): Int = synchronized(bindings) {
        val id = nextBindingId++
        bindings.add(id)
        id
    }

    /**
     * Ends a binding; when none is left, every running search is stopped.
     */
    fun release(bindingId: Int) {
        val unbound = synchronized(bindings) {
            bindings.remove(bindingId)
            bindings.isEmpty()
        }
        if (unbound) {
            val running = synchronized(searches) {
                searches.values.toList().also { searches.clear() }
            }
            running.forEach { it.stop() }
        }
    }
}
