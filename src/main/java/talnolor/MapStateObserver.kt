package talnolor

import androidx.lifecycle.Observer

/**
 * Lets back fold the station table request's expanding map while it is unfolded, and leaves back
 * to the screen otherwise.
 */
class MapStateObserver(private val fragment: StationTableRequestFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        fragment.backPressCallback.isEnabled = value
    }
}
