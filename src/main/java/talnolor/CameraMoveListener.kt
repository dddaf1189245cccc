package talnolor

import com.google.android.gms.maps.GoogleMap
import de.talnolor.googlemap.component.GoogleMapComponent

/**
 * Tells the map component why the camera started to move; a gesture
 * ([GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE]) counts as a touch.
 */
class CameraMoveListener(private val component: GoogleMapComponent) : GoogleMap.OnCameraMoveStartedListener {
    override fun onCameraMoveStarted(reason: Int) {
        component.onTouchEvent(reason)
    }
}
