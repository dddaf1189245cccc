/*
 * Looks up the traffic-settings check box inside the captured TrafficSettingsControl on every call
 * to invoke.
 */
package talnolor;

import android.widget.CheckBox;

import de.talnolor.ui.view.TrafficSettingsControl;

public final class CheckBoxSupplier implements r36 {
    public final TrafficSettingsControl context;

    public CheckBoxSupplier(TrafficSettingsControl trafficSettingsControl) {
        this.context = trafficSettingsControl;
    }

    @Override
    public final Object invoke() {
        int flags = TrafficSettingsControl.CONTROL_FLAGS;
        int checkId = de.talnolor.android.R.id.check_mobilitymap_traffic_settings;
        // findViewById returns null when the view tree has no such id, and the cast lets that null
        // through.
        return (CheckBox) this.context.findViewById(checkId);
    }
}
