/*
 * Holds the state for keeping the map camera on the device position. This includes the active
 * flag, route widths and an animation duration read from resources, and the listeners for location
 * and bearing updates. Construction registers a lifecycle observer that receives this controller.
 * stopFollowing leaves follow mode in a fixed order: it notifies, recenters, cancels location
 * requests, returns bearing to regular mode and removes compass listeners, animates the route
 * back, and resets the position icon.
 */
package talnolor

import android.animation.ValueAnimator
import android.content.Context
import de.talnolor.android.R
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.map.viewmodel.postValueOnUiThread
import de.talnolor.maps.component.BearingUpdateMode
import de.talnolor.maps.data.PositionIcon
import de.talnolor.model.Connection
import de.talnolor.positioning.BearingProvider
import de.talnolor.positioning.LocationServiceFactory

/**
 * This class is responsible for following GPS updates with the camera.
 *
 */
internal class MapFollowController(
    val mapViewModel: MapViewModel,
    val lifecycleOwner: LifecycleProvider,
    val context: Context,
    val target: Connection?,
    val recenterCamera: IndexedInvoker,
    val followingStateChange: FollowStateCallback
) {
    var animating = false
    /**
     * Guards stopFollowing so a call while inactive does nothing.
     */
    var active = false
    var lastBearing: Float = 0f
    var lastTimestamp: Long? = null
    val routeWidth = context.resources.getDimension(R.dimen.haf_map_route_width)
    val routeWidthInFollowMode =
        context.resources.getDimension(R.dimen.haf_map_route_width_in_follow_mode)
    val animationDuration = context.resources.getInteger(R.integer.haf_map_animation_duration).toLong()

    val bearingAccuracyListener = CompassAccuracyDialogListener(this)
    val bearingListener = BearingListener(this)
    val locationRequest = PositionTracker(QuickWalkLocationListener(this)).apply {
        updateCount = 100
    }

    init {
        lifecycleOwner.lifecycle.addObserver(FollowLifecycleObserver(this))
    }

    fun stopFollowing() {
        // Returning early makes repeated calls notify and cancel only once.
        if (!active) return
        // Cleared before any callback, so a re-entrant call from followingStateChange stops at the
        // guard.
        active = false
        followingStateChange.invoke(false)
        // first, restore the camera position
        recenterCamera.invoke()
        // second, stop the GPS requests
        LocationServiceFactory.getLocationService(context)
            .cancelRequest(locationRequest)
        // third, stop bearing updates
        mapViewModel.bearingModeLiveData.postValueOnUiThread(BearingUpdateMode.REGULAR)
        BearingProvider.getInstance(context).deregisterListener(bearingListener)
        BearingProvider.getInstance(context).removeAccuracyListener(bearingAccuracyListener)
        // fourth, animate the destinations path back to original width
        target?.let {
            // Animates from the follow-mode width back to the normal width over the resource
            // duration. Each frame reaches the view model through MapDataUpdateListener for the
            // target. The animation is skipped when there is no target.
            val animator = ValueAnimator.ofFloat(routeWidthInFollowMode, routeWidth)
            animator.duration = animationDuration
            animator.addUpdateListener(MapDataUpdateListener(mapViewModel, target))
            animator.start()
        }
        // finally, reset the position icon
        mapViewModel.positionIconLiveData.postValueOnUiThread(PositionIcon(0, 0))
    }
}
