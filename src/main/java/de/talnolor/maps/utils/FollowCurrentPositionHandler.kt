/*
 * Keeps the map camera on the device position while following is on, and ends that mode again.
 * Fixes from locationRequest drive the camera: an accurate fix zooms and tilts onto the point
 * using the last bearing stored by bearingListener, while a run of inaccurate fixes ends
 * following. stopFollowing is the one place that clears following and is reached from a service
 * disconnect, the accuracy timeout and the lifecycle pause. It notifies both callbacks, cancels
 * the request, removes the compass listeners and restores route width and marker offset. A pause
 * that interrupts following is remembered, so onFollowStopped fires once more on resume.
 */
package de.talnolor.maps.utils

import android.content.Context
import android.content.DialogInterface
import android.hardware.SensorManager

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import maproute.RouteWidthHelper

import de.talnolor.android.map.R
import de.talnolor.app.MainConfig
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.component.BearingUpdateMode
import de.talnolor.maps.component.ZoomPositionBuilder
import de.talnolor.maps.data.MapData
import de.talnolor.positioning.BearingProvider
import de.talnolor.positioning.GeoPositioning
import de.talnolor.positioning.ILocationServiceListener
import de.talnolor.positioning.LocationServiceFactory
import de.talnolor.positioning.request.LocationServiceRequest

import mapstate.MapStateHelper

import geometry.ScreenPoint

import settings.QuickWalkSettings

internal class FollowCurrentPositionHandler(
        private val mapViewModel: MapViewModel,
        private val lifecycleOwner: LifecycleOwner,
        private val context: Context,
        private val mapData: MapData?,
        private val onFollowStopped: () -> Unit,
        private val onFollowStateChanged: (running: Boolean) -> Unit) {

    companion object {
        /**
         * Read once from config with a default of 50; a fix whose accuracy value is at or below
         * this limit counts as accurate.
         */
        private val maxQuickWalkAccuracy = MainConfig.instance.properties.getInt("QUICK_WALK_BUTTON_FLYOUT_MAX_ACCURACY", 50)
    }

    /**
     * Gates both onLocationFound and stopFollowing, so a second stopFollowing call while not
     * following does nothing.
     */
    private var following: Boolean = false
    /**
     * The accuracy listener shows its dialog only while this is true and clears it afterwards, so
     * each time it is set yields at most one dialog.
     */
    private var compassWarningShown: Boolean = false
    /**
     * Latest compass bearing, 0 until the first update; applied to the camera on each accurate
     * fix.
     */
    private var bearing = 0f
    private var pausedWhileFollowing: Boolean = false

    /**
     * Time of the first inaccurate fix in the current run; null after an accurate fix or after
     * stopFollowing.
     */
    private var inaccurateSince: Long? = null
    private val routeWidth: Float
    private val routeWidthInFollowMode: Float
    private val animationDuration: Long

    private val compassAccuracyListener = object : BearingProvider.CompassAccuracyListener {
        override fun onCompassAccuracyChanged(accuracy: Int) {
            // only act if alert is enabled and has not been reset yet
            if (compassWarningShown) {
                // These three sensor statuses count as too poor; any other status leaves the flag
                // unchanged.
                if (accuracy == SensorManager.SENSOR_STATUS_NO_CONTACT
                        || accuracy == SensorManager.SENSOR_STATUS_UNRELIABLE
                        || accuracy == SensorManager.SENSOR_STATUS_ACCURACY_LOW) {
                    // display warning
                    AlertDialog.Builder(context)
                            .setMessage(R.string.haf_low_compass_accuracy)
                            .setPositiveButton(R.string.haf_ok, DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
                            .show()
                    compassWarningShown = false
                }
            }
        }
    }

    private val bearingListener = object : BearingProvider.BearingChangeListener {
        override fun onBearingChanged(bearing: Float, accuracy: Float) {
            // Only stored; the reported accuracy is ignored and the camera picks up the value on
            // the next accurate fix.
            this@FollowCurrentPositionHandler.bearing = bearing
        }
    }

    private val locationRequest = LocationServiceRequest(object : ILocationServiceListener {
        override fun onTimeout() {}

        override fun onError(type: ErrorType) {
            // Only a lost service connection ends following; other error types are ignored.
            if (type == ErrorType.SERVICE_DISCONNECTED) {
                stopFollowing()
            }
        }

        override fun onLocationFound(positioning: GeoPositioning?) {
            if (positioning == null) {
                return
            }

            // Fixes that still arrive after following has ended are dropped.
            if (!following) {
                return
            }

            // With the default limit of 50, a fix reporting 50 moves the camera, while one
            // reporting 51 starts or continues the inaccurate run.
            if (positioning.accuracy <= maxQuickWalkAccuracy) {
                inaccurateSince = null
                mapViewModel.updateZoomPosition(ZoomPositionBuilder()
                        .setBounds(positioning.point)
                        .setBearing(bearing)
                        .setIsAnimated(true)
                        .setZoom(20f)
                        .setTilt(90f)
                )
            } else {
                if (inaccurateSince == null) {
                    // The first inaccurate fix only starts the clock; it cannot end following by
                    // itself.
                    inaccurateSince = System.currentTimeMillis()
                } else {
                    // After 7000 ms of consecutive fixes worse than the limit, following ends; an
                    // accurate fix resets the clock, so it counts from the first inaccurate one
                    // after it.
                    if (System.currentTimeMillis() - inaccurateSince!! >= 7000) {
                        stopFollowing()
                        // Posted after stopFollowing, which has already reset inaccurateSince and
                        // cancelled further fixes.
                        mapViewModel.postMessage(R.string.haf_location_not_accurate_enough_for_quick_walk)
                    }
                }
            }
        }
    }).setInterval(100)

    init {
        val res = context.resources
        routeWidth = res.getDimension(R.dimen.haf_map_route_width)
        routeWidthInFollowMode = res.getDimension(R.dimen.haf_map_route_width_in_follow_mode)
        animationDuration = res.getInteger(R.integer.haf_map_animation_duration).toLong()

        val observer = object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun onPause() {
                // Captured before stopFollowing clears the following flag.
                pausedWhileFollowing = following
                stopFollowing()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResume() {
                if (pausedWhileFollowing) {
                    pausedWhileFollowing = false
                    // Calls onFollowStopped a second time, since stopFollowing already called it
                    // during the pause.
                    onFollowStopped()
                }
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                // Unregisters itself when the owner is destroyed.
                lifecycleOwner.lifecycle.removeObserver(this)
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
    }


    fun stopFollowing() {
        if (following) {
            following = false
            inaccurateSince = null
            onFollowStateChanged(false)
            // Both callbacks run before the location request and listeners are torn down.
            onFollowStopped()

            LocationServiceFactory.getLocationService(context).cancelRequest(locationRequest)
            // Returns the compass to regular bearing updates.
            MapStateHelper.setValue(mapViewModel.activeCompass, BearingUpdateMode.REGULAR)
            BearingProvider.getInstance(context).apply {
                deregisterListener(bearingListener)
                removeAccuracyListener(compassAccuracyListener)
            }
            mapData?.also {
                // Passes the follow-mode width first and the normal width second, with the
                // duration read from resources; skipped when no mapData was given.
                RouteWidthHelper.setRouteWidth(it, routeWidthInFollowMode, routeWidth, animationDuration)
            }
            // The marker offset is reset only when this setting is on, which it is by default.
            if (QuickWalkSettings.instance.getBoolean("QUICK_WALK_CUSTOM_POSITION_MARKER", true)) {
                MapStateHelper.setValue(mapViewModel.positionMarkerOffset, ScreenPoint(0, 0))
            }
        }
    }

}
