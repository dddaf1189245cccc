/*
 * Observes a value and handles it in one of two ways chosen by type. With 0, camera events from a
 * MapFragment in follow mode either record a new tracked center and zoom or stop the input
 * layout's animation. Any other type forwards a ZoomPositionBuilder to a MapComponent.
 */
package talnolor

import de.talnolor.maps.component.MapComponent
import de.talnolor.maps.component.ZoomPositionBuilder
import de.talnolor.maps.events.CameraEvent
import de.talnolor.utils.isItTrue

import kotlin.math.abs

/**
 * instance and the observed value must match type, or the casts in onChanged throw
 * ClassCastException.
 */
class CameraChangeListener(
    val type: Int,
    val instance: Any
) : ValueObserver<Any> {
    override fun onChanged(value: Any) {
        when (type) {
            0 -> {
                val event = value as CameraEvent
                val fragment = instance as MapFragment
                // Returns without effect when the fragment has no input layout.
                val inputLayout = fragment.mapInputLayout ?: return
                if (isItTrue(fragment.mapViewModel.followMode.value)) {
                    // Acts only on an unfolded map with a known zoom; otherwise the input layout
                    // is reset.
                    if (inputLayout.mapInputController.state == MapInputController.STATE_UNFOLDED && event.zoom != null) {
                        val point = event.center
                        val zoom: Float = event.zoom!!
                        val lastCenter = fragment.centerPoint
                        // a camera move that only repeats the last tracked position is ignored
                        if (lastCenter == null || point == null || abs(lastCenter.getLatitude() - point.getLatitude()) > 1 || abs(lastCenter.getLongitude() - point.getLongitude()) > 1 || abs((zoom - fragment.centerZoom).toDouble()) > 0.0001) {
                            // The new center is stored and shown only when nothing is selected and
                            // expanding is enabled.
                            if (fragment.mapViewModel.selection.value == null && inputLayout.expandingEnabled && point != null) {
                                fragment.centerPoint = point
                                fragment.centerZoom = zoom
                                fragment.showCenterIfIdle(point)
                            } else {
                                inputLayout.stopAnimation()
                            }
                        } else {
                            inputLayout.stopAnimation()
                        }
                    } else {
                        inputLayout.stopAnimation()
                    }
                } else {
                    inputLayout.stopAnimation()
                }
            }

            else -> {
                val position = value as ZoomPositionBuilder
                (instance as MapComponent).zoom(position)
            }
        }
    }
}
