/*
 * Turns bearing updates into rotation of the current-position marker on the live navigation map,
 * and ignores the accuracy value.
 */
package talnolor

import de.talnolor.maps.marker.MapMarker
import de.talnolor.positioning.BearingProvider

class MarkerRotationListener(private val mapScreen: LiveNavigationMapScreen) :
    BearingProvider.BearingChangeListener {
    override fun onBearingChanged(angle: Float, accuracy: Float) {
        // Kotlin's % keeps the sign of the angle: 370 gives 10, and -30 stays -30.
        mapScreen.currentPositionMarker.setRotation(angle % 360)
    }
}
