/*
 * Walks a request's named locations one key at a time, turns each into a concrete Location, and
 * once every key is filled rebuilds the request through withLocations and calls onFinished. A
 * subclass fills resolvedLocations and keys in resolveLocations, then calls resolveNextKey. Each
 * key's result comes back through onLocationSelected, which stores it, adds it to History and
 * moves on to the next key. A current-position entry goes to a CurrentPositionResolver, an
 * isToRefine entry is searched by LocationLoader and may need a pick on a LocationVerifyScreen,
 * and any other entry is taken as it is. The first failure stops the walk and goes to
 * callback.onError.
 */
package talnolor

import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import de.talnolor.data.history.History
import de.talnolor.model.Location
import de.talnolor.model.LocationType
import de.talnolor.utils.CurrentPositionResolver
import de.talnolor.utils.putLocationList

public abstract class LocationResolver<T : MapItem>(
    val activity: FragmentActivity,
    val lifecycleOwner: LifecycleOwner,
    val navigator: ViewNavigation,
    val permissionLauncher: ActivityResultLauncher<Array<String>>,
    val fragmentManager: FragmentManager,
    request: T,
    val callback: RequestListener
) : OnLocationSelectedListener, Runnable {

    /**
     * The rebuilt request replaces this only after the last key resolves, so every error report
     * carries the request as first given.
     */
    public var request: T = request

    /**
     * Every key must already map to a non-null entry before resolveNextKey runs. Each value is
     * then overwritten by its resolved form as the walk moves on.
     */
    public var resolvedLocations: MutableMap<String, Location?>? = null
    public var currentKey: String? = null
    public var currentLocation: Location? = null

    /**
     * Shared by every step of the walk, so it advances exactly once per resolved key.
     */
    public var keys: Iterator<String>? = null

    /**
     * Handles the search results for the entry being refined; every outcome ends in
     * onLocationSelected, callback.onError or the picker screen.
     */
    inner class LocationSearchListener : StationsRequestCallback {
        override fun onLoadingFinished() {}

        override fun onStationsLoaded(locations: List<Location>) {
            val size = locations.size
            // No match reports LOCATION_UNKNOWN with the unrefined entry, one match is accepted
            // without asking, and several matches open a picker whose result returns under the key
            // requestValidator.
            if (size == 0) {
                callback.onError(request, ValidatorState.LOCATION_UNKNOWN, currentLocation)
            } else if (locations.size == 1) {
                onLocationSelected(locations[0], 0)
            } else {
                val locationVerify = LocationVerifyScreen()
                val args = Bundle()
                args.putSerializable(
                    "LocationSearch.LocationResult",
                    LocationResultTarget(0, 200, "requestValidator")
                )
                args.putLocationList("LocationVerify.resultList", locations)
                locationVerify.arguments = args
                // Uses the same requestValidator key that LocationResultTarget carries, tied to
                // lifecycleOwner, so the pick from the screen reaches
                // LocationVerifyResultListener.
                fragmentManager.setFragmentResultListener(
                    "requestValidator",
                    lifecycleOwner,
                    LocationVerifyResultListener(this)
                )
                navigator.showScreen(locationVerify, 7)
            }
        }

        override fun onError(error: Throwable) {
            callback.onError(request, ValidatorState.LOCATION_UNKNOWN, currentLocation)
        }

        /**
         * Cancelling reports CANCELLED rather than LOCATION_UNKNOWN, so the caller can tell an
         * abort from a failed lookup.
         */
        override fun onCancel() {
            callback.onError(request, ValidatorState.CANCELLED, currentLocation)
        }
    }

    /**
     * Starts resolving; called by [run].
     */
    public abstract fun resolveLocations()

    /**
     * Called after all locations have been resolved and stored in [request].
     */
    public abstract fun onFinished()

    final override fun run() {
        this.resolveLocations()
    }

    public fun resolveNextKey() {
        // Needs keys and resolvedLocations set by resolveLocations first; otherwise the !! throws
        // NullPointerException.
        if (!keys!!.hasNext()) {
            // Every key holds its resolved location by now. This is an unchecked cast, so
            // withLocations must return the same T.
            request = request.withLocations(resolvedLocations!!.mapValues { it.value!! }) as T
            onFinished()
            return
        }

        // Example: with keys from and to, the first call takes from, whose result re-enters
        // through onLocationSelected and calls back here for to; the third call finds no key and
        // finishes.
        currentKey = keys!!.next()
        this.currentLocation = resolvedLocations!![currentKey]

        // 100 is the destinationId value that onLocationSelected checks to report
        // CURRENT_POSITION_UNKNOWN. Dialogs are off, so failures only reach the callback.
        if (currentLocation!!.type == LocationType.CURRENT_POS) {
            val context = activity

            // The resolver checks the location permission itself; no handler of its own is needed.
            val currentPositionResolver: CurrentPositionResolver =
                CurrentPositionResolver(
                    context,
                    permissionLauncher,
                    null,
                    this,
                    100
                )
            currentPositionResolver.setShowWaitDialog(false)
                .setShowErrorDialog(false)
                .setHandleLocationServiceError(true)
                .startOnNewThread()
            return
        }

        // A refine lookup is asynchronous and the walk resumes in LocationSearchListener; an entry
        // needing no lookup is accepted directly, which recurses straight into the next key.
        if (currentLocation!!.isToRefine) {
            val req = LocationMatchRequest(currentLocation!!)
            val loader = LocationLoader(activity, req)
            loader.setListener(LocationSearchListener())
            loader.load()
        } else {
            onLocationSelected(currentLocation, 0)
        }
    }

    /**
     * The single entry point for every resolved key, whether it comes from the position resolver,
     * the search listener, the picker or a direct pass.
     */
    final override fun onLocationSelected(location: Location?, destinationId: Int) {
        if (location != null) {
            // Overwrites the entry under the current key, so after the last key the map holds only
            // resolved values.
            resolvedLocations!![currentKey!!] = location
            History.add(location)
            resolveNextKey()
        } else {
            // A null location counts as failure, and the error carries the unresolved entry still
            // stored for the key.
            val state = if (destinationId == 100) ValidatorState.CURRENT_POSITION_UNKNOWN else ValidatorState.LOCATION_UNKNOWN
            callback.onError(request, state, resolvedLocations!![currentKey])
        }
    }
}
