package talnolor

import androidx.lifecycle.Observer

/**
 * Marks the options button as activated while options other than the defaults are chosen.
 */
class OptionsStateObserver(private val fragment: StationTableRequestFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        fragment.optionsButton?.isActivated = value
    }
}
