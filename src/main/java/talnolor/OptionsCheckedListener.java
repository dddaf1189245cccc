/*
 * Sets the line button to the opposite of the toggled button's state, so checking this button
 * unchecks the line button and unchecking it checks the line button.
 */
package talnolor;

import android.widget.CompoundButton;

import de.talnolor.location.stationtable.StationTableOverviewOptions;

public final class OptionsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final StationTableOverviewOptions options;

    public OptionsCheckedListener(StationTableOverviewOptions stationTableOverviewOptions) {
        this.options = stationTableOverviewOptions;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        this.options.lineButton.setChecked(!z);
    }
}
