package talnolor

import android.widget.SeekBar
import de.talnolor.ui.view.TrafficSettingsControl

/**
 * TrafficSeekBarListener is a listener for changes in the progress of a SeekBar.
 *
 * @param control The associated TrafficSettingsControl.
 */
class TrafficSeekBarListener(val control: TrafficSettingsControl) : SeekBar.OnSeekBarChangeListener {

    /**
     * onProgressChanged is called when the progress of the SeekBar changes.
     *
     * @param seekBar The SeekBar whose progress has changed.
     * @param progress The new progress.
     * @param fromUser True if the change origin is from the user.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // This runs on every progress change, programmatic ones included, since fromUser is
        // ignored. Touch start and stop need no handling because each step already updates the
        // selection.
        control.updateSelection()
    }

    /**
     * onStartTrackingTouch is called when the user starts touching the SeekBar.
     *
     * @param seekBar The SeekBar that was touched.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    /**
     * onStopTrackingTouch is called when the user stops touching the SeekBar.
     *
     * @param seekBar The SeekBar that was touched.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }
}
