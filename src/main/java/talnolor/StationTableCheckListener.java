/*
 * Check listener for a station table option toggle. It stores the new countdown state and sets the
 * times button to the opposite state. When a callback is attached, it also pushes the value to the
 * view model's countdown setting.
 */
package talnolor;

import android.widget.CompoundButton;

import de.talnolor.location.stationtable.StationTableOverviewOptions;

public final class StationTableCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final StationTableOverviewOptions options;

    public StationTableCheckListener(StationTableOverviewOptions stationTableOverviewOptions) {
        this.options = stationTableOverviewOptions;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        StationTableOverviewOptions options = this.options;
        options.countdownEnabled = z;
        // Keeps the times button opposite to the countdown state.
        options.timesButton.setChecked(!z);
        StationTableOverviewOptions.OptionsCallback optionsCallback = options.callback;
        // The cast assumes the callback is a StationTableOverviewOptionsAdapter; any other
        // implementation throws ClassCastException.
        if (optionsCallback != null) {
            ((StationTableOverviewOptionsAdapter) optionsCallback).options.viewModel.getCountdownEnabled().setValue(Boolean.valueOf(z));
        }
    }
}
