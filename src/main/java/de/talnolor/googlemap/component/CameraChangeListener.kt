package de.talnolor.googlemap.component

import com.google.android.gms.maps.GoogleMap

/**
 * Tells the map component when the camera has come to rest, so that it reports the camera change.
 */
class CameraChangeListener(private val component: GoogleMapComponent) : GoogleMap.OnCameraIdleListener {
    override fun onCameraIdle() {
        component.notifyCameraChange()
    }
}
