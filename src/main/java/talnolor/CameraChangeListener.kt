package talnolor

import de.talnolor.maps.component.MapComponent
import de.talnolor.maps.component.ZoomPositionBuilder
import de.talnolor.maps.events.CameraEvent
import de.talnolor.utils.isItTrue

import kotlin.math.abs

class CameraChangeListener(
    val type: Int,
    val instance: Any
) : ValueObserver {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val event = value as CameraEvent
                val fragment = instance as MapFragment
                if ((fragment.viewModel().followLocation.value as Boolean?).isItTrue()) {
                    val inputLayout = fragment.mapInputLayout
                    fragment.viewModel()
                    val layoutState = inputLayout.layoutState
                    // Acts only in layout mode 2 with state other than 1 and a known zoom;
                    // otherwise the input layout is reset.
                    if (layoutState.mode == 2 && layoutState.state != 1 && event.zoom != null) {
                        val point = event.center
                        val zoom: Float = event.zoom!!
                        // a camera move that only repeats the last tracked position is ignored
                        if (fragment.centerPoint == null || point == null || abs((fragment.centerPoint!!.latitude - point.latitude).toDouble()) > 1 || abs((fragment.centerPoint!!.longitude - point.longitude).toDouble()) > 1 || abs((zoom - fragment.minimizeOffset).toDouble()) > 0.0001) {
                            // The tracked point is updated only with no selection and an enabled
                            // input layout.
                            if (fragment.viewModel().selection.value == null && inputLayout.enabled && event.zoom != null) {
                                fragment.centerPoint = event.center
                                fragment.minimizeOffset = event.zoom!!
                                fragment.showCenterIfIdle(fragment.centerPoint)
                            } else {
                                inputLayout.reset()
                            }
                        } else {
                            inputLayout.reset()
                            fragment.viewModel()
                            return
                        }
                    } else {
                        inputLayout.reset()
                    }
                } else {
                    fragment.mapInputLayout.reset()
                }
                fragment.viewModel()
            }

            else -> {
                // Every type other than 0 treats the value as a zoom position for the map
                // component.
                val position = value as ZoomPositionBuilder
                (instance as MapComponent).zoom(position)
            }
        }
    }
}
