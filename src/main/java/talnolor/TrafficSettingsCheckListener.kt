/*
 * Forwards every checked-state change of a compound button to the traffic settings control.
 */
package talnolor

import android.widget.CompoundButton
import de.talnolor.ui.view.TrafficSettingsControl

class TrafficSettingsCheckListener(control: TrafficSettingsControl) :
    CompoundButton.OnCheckedChangeListener {
    val control: TrafficSettingsControl = control

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // Neither the button nor the new checked state is passed on.
        control.onSettingChanged()
    }
}
