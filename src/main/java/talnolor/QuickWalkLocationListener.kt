package talnolor

import de.talnolor.android.R
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.component.ZoomPositionBuilder
import de.talnolor.positioning.GeoPositioning
import de.talnolor.positioning.LocationServiceListener

class QuickWalkLocationListener(
    private val viewModel: QuickWalkTracker,
) : LocationServiceListener {

    override fun onError(error: LocationServiceListener.ErrorCode?) {
        // Only a disconnected service ends following; every other error code, including null, is
        // ignored.
        if (error != LocationServiceListener.ErrorCode.SERVICE_DISCONNECTED) {
            return
        }
        viewModel.stopFollowing()
    }

    /**
     * Location updates are handled only while the tracker is active, and a good fix zooms the map
     * while inaccurate fixes start or check the tracker's lastTimeStamp timer.
     */
    override fun onLocationFound(location: GeoPositioning?) {
        if (location != null && viewModel.active) {
            val mapViewModel: MapViewModel = viewModel.mapViewModel
            // Accuracy of 50 or less counts as good, and the camera then centres on the point at
            // zoom 20 and tilt 90 with the last bearing.
            if (location.accuracy <= 50) {
                mapViewModel.zoomTo(
                    ZoomPositionBuilder()
                        .setBoundsValue(location.point)
                        .setBearingValue(viewModel.lastBearing)
                        .setIsAnimated(true)
                        .setZoomValue(20.0f)
                        .setTiltValue(90.0f)
                )
                viewModel.lastTimeStamp = null
                return
            }

            val lastTimeStamp = viewModel.lastTimeStamp
            // The first inaccurate fix after a good one only starts the timer.
            if (lastTimeStamp == null) {
                viewModel.lastTimeStamp = System.currentTimeMillis()
                return
            }

            val currentTimeMillis = System.currentTimeMillis()
            val lastTimestampValue = viewModel.lastTimeStamp!!
            // Following stops after 7000 ms, but only when an inaccurate fix arrives; the timer is
            // reset above after a good fix.
            if (currentTimeMillis - lastTimestampValue >= 7000) {
                viewModel.stopFollowing()
                mapViewModel.postMessage(R.string.haf_location_not_accurate_enough_for_quick_walk)
            }
        }
    }

    override fun onTimeout() {
        // Do nothing
    }
}
