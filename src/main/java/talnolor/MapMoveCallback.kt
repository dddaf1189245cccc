package talnolor

import com.google.android.gms.maps.CameraUpdate

/**
 * Carries out a camera update on the map of a camera move task, animated or at once.
 */
interface MapMoveCallback {
    fun move(update: CameraUpdate)
}
