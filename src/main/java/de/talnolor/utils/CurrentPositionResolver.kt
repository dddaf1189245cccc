/*
 * Resolves the device's current position into a reverse-looked-up Location and hands it to the
 * callback on the UI thread. run() first asks the location service for its last known location and
 * uses it if present. Otherwise it checks permissions, which may finish later through
 * onPermissionStateChange, and then starts a fresh request with a PositionTracker. The inner
 * listener allows one retry per tracker chain, either after a missing-service error or after a
 * timeout, before it shows a dialog. The cancelled flag is shared by every step, and
 * currentRequest always points at the newest tracker so that it can be cancelled.
 */
package de.talnolor.utils

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import de.talnolor.app.permission.LocationPermissionChecker
import de.talnolor.model.Location
import de.talnolor.model.LocationType
import de.talnolor.positioning.GeoPositioning
import de.talnolor.positioning.LocationService
import de.talnolor.positioning.LocationServiceFactory
import de.talnolor.positioning.LocationServiceListener
import de.talnolor.positioning.CurrentPositionUtils
import talnolor.CurrentPositionRunnable
import talnolor.HideWaitDialogRunnable
import talnolor.LocationPermissionDialogTask
import talnolor.PermissionCheckResultMap
import talnolor.PermissionRationaleHandler
import talnolor.PermissionRequester
import talnolor.PositionResolverTask
import talnolor.PositionTracker
import talnolor.ReverseLookup
import talnolor.OnLocationSelectedListener
import talnolor.ShowWaitDialogRunnable
import talnolor.TimeoutDialogRunnable
import talnolor.WaitDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements Runnable so that startOnNewThread can run it in the background; the UI runnables it
 * posts each receive this instance.
 */
public class CurrentPositionResolver(
    @JvmField val activity: ComponentActivity,
    private val activityResultLauncher: ActivityResultLauncher<Array<String>>,
    private val permissionHandler: PermissionRationaleHandler?,
    @JvmField val callback: OnLocationSelectedListener,
    @JvmField val requestCode: Int
) : Runnable {
    @JvmField var waitDialog: WaitDialog? = null
    /**
     * Set by cancel() and cleared only by reset(); each callback stage checks it before acting, so
     * work still in flight stops delivering after a cancel.
     */
    @JvmField var cancelled = false
    @JvmField var handleLocationServiceError = false
    @JvmField var showWaitDialog = true
    @JvmField var showErrorDialog = true
    private val locationService: LocationService = LocationServiceFactory.getLocationService(activity)
    /**
     * Holds the most recent tracker so that cancel() and each new request can cancel it; until the
     * first request it holds an unused initial tracker.
     */
    private var currentRequest: PositionTracker = PositionTracker(MyLocationServiceListener())

    /**
     * The setters return this so they can be chained before run() or startOnNewThread().
     */
    fun setShowWaitDialog(show: Boolean): CurrentPositionResolver {
        showWaitDialog = show
        return this
    }

    fun setShowErrorDialog(show: Boolean): CurrentPositionResolver {
        showErrorDialog = show
        return this
    }

    fun setHandleLocationServiceError(
        handleLocationServiceError: Boolean
    ): CurrentPositionResolver {
        this.handleLocationServiceError = handleLocationServiceError
        return this
    }

    fun startOnNewThread() {
        ConcurrencyUtils.runOnBackgroundThread(this)
    }

    override fun run() {
        // A null last location, or a cancel that happened before this callback, sends the flow to
        // the permission path instead of the reverse lookup.
        locationService.getLastLocation(object : LocationService.LastLocationCallback { override fun set(loc: GeoPositioning?) {
            activity.lifecycleScope.launch {
                // Use the last known position if available, otherwise request a new one
                if (!cancelled && loc != null) {
                    val location = ReverseLookup.reverseLookup(
                        activity,
                        loc.getPoint(),
                        LocationType.CURRENT_POS,
                        LocationUtils.getAccuracyInMeters(loc)
                    )
                    AppUtils.runOnUiThread(PositionResolverTask(this@CurrentPositionResolver, location))
                } else {
                    checkPermissionAndContinue()
                }
            }
        } })
    }

    /**
     * Receives the launcher's per-permission results; if any is denied, CurrentPositionRunnable
     * and then the permission dialog task are posted in that order.
     */
    fun onPermissionStateChange(result: Map<String, Boolean>) {
        val result = PermissionCheckResultMap(result)
        if (cancelled) return
        if (result.allGranted()) {
            startLocationRequest()
        } else {
            AppUtils.runOnUiThread(CurrentPositionRunnable(this))
            AppUtils.runOnUiThread(LocationPermissionDialogTask(this))
        }
    }

    fun cancel() {
        // The flag is set first so that listener callbacks racing with this method already see the
        // cancellation.
        cancelled = true
        AppUtils.runOnUiThread(HideWaitDialogRunnable(this))
        locationService.cancelRequest(currentRequest)
    }

    private fun startLocationRequest() {
        if (!cancelled) {
            AppUtils.runOnUiThread(ShowWaitDialogRunnable(this))
            val posTracker = PositionTracker(MyLocationServiceListener())
            posTracker.lastUpdate = 10000
            // The previous tracker is cancelled before it is replaced, so at most one request is
            // active at a time.
            locationService.cancelRequest(currentRequest)
            currentRequest = posTracker
            locationService.requestLocation(posTracker)
        }
    }

    private suspend fun checkPermissionAndContinue() {
        val permissionChecker = LocationPermissionChecker(activity)
        val permissionRequest =
            PermissionRequester(activityResultLauncher, permissionChecker, permissionHandler, null)
        if (cancelled) return
        // A false result from checkAndRequestPermissions() leads straight to the location request; otherwise the
        // result arrives later through onPermissionStateChange.
        if (!permissionRequest.checkAndRequestPermissions()) {
            startLocationRequest()
        }
    }

    /**
     * Only clears the flag; nothing restarts until run() is called again.
     */
    public fun reset() {
        cancelled = false
    }

    inner class MyLocationServiceListener : LocationServiceListener {
        /**
         * Shared by onError and onTimeout, and carried over because retries reuse this listener,
         * so a chain gets one retry in total. For example, ERR_NO_SERVICE waits 1 s and
         * re-requests; if that request then times out, retried is already true and the timeout
         * dialog is shown.
         */
        private var retried = false
        override fun onError(type: LocationServiceListener.ErrorType) {
            if (!retried && type == LocationServiceListener.ErrorType.ERR_NO_SERVICE) {
                retried = true
                activity.lifecycleScope.launch {
                    try {
                        withContext(Dispatchers.IO) {
                            // The sleep runs on the IO dispatcher so the main thread is not
                            // blocked during the 1 s pause.
                            Thread.sleep(1000)
                        }
                    } catch (ignored: InterruptedException) {
                    }

                    // If retried error retrieval, restart location
                    // request
                    if (!cancelled) {
                        val posTracker =
                            PositionTracker(this@MyLocationServiceListener)
                        posTracker.lastUpdate = 10000
                        locationService.cancelRequest(currentRequest)
                        currentRequest = posTracker
                        locationService.requestLocation(posTracker)
                    }
                }
            } else {
                // Any other error, or a second missing-service error, ends the attempt: the wait
                // dialog is hidden and the callback runnable is posted.
                AppUtils.runOnUiThread(HideWaitDialogRunnable(this@CurrentPositionResolver))
                AppUtils.runOnUiThread(CurrentPositionRunnable(this@CurrentPositionResolver))
                AppUtils.runOnUiThread {
                    // This is evaluated when the UI runnable executes, not when it is posted, so a
                    // cancel in between suppresses the GPS settings dialog.
                    if (!cancelled && (showErrorDialog || handleLocationServiceError)) {
                        with(CurrentPositionUtils) { activity.showGpsSettingsDialog() }
                    }
                }
            }
        }

        /**
         * A location that arrives after cancel(), or whose lookup ends after cancel(), is dropped
         * and not delivered.
         */
        override fun onLocationFound(loc: GeoPositioning) {
            if (cancelled) return
            activity.lifecycleScope.launch {
                val location = ReverseLookup.reverseLookup(
                    activity,
                    loc.getPoint(),
                    LocationType.CURRENT_POS,
                    LocationUtils.getAccuracyInMeters(loc)
                )
                if (cancelled) return@launch
                // Now hide the wait dialog.
                AppUtils.runOnUiThread(HideWaitDialogRunnable(this@CurrentPositionResolver))
                AppUtils.runOnUiThread(PositionResolverTask(this@CurrentPositionResolver, location))
            }
        }

        /**
         * A cancelled resolver ignores timeouts completely, so no dialog appears after a cancel.
         */
        override fun onTimeout() {
            if (cancelled) {
                return
            }
            if (retried) {
                AppUtils.runOnUiThread(HideWaitDialogRunnable(this@CurrentPositionResolver))
                AppUtils.runOnUiThread(CurrentPositionRunnable(this@CurrentPositionResolver))
                AppUtils.runOnUiThread(
                    TimeoutDialogRunnable(
                        this@CurrentPositionResolver
                    )
                )
                return
            }
            retried = true
            val posTracker = PositionTracker(this)
            // The retry asks for lastUpdate 20000 instead of the 10000 used by
            // startLocationRequest and the error retry.
            posTracker.lastUpdate = 20000
            locationService.cancelRequest(currentRequest)
            currentRequest = posTracker
            locationService.requestLocation(posTracker)
        }
    }

    companion object
}
