/*
 * Listens to one button's checked changes and mirrors them, inverted, onto the options' countdown
 * button, so the two buttons act as an either-or pair.
 */
package talnolor;

import android.widget.CompoundButton;

import de.talnolor.location.stationtable.StationTableOverviewOptions;

/**
 * Keeps the countdown button opposite to the times button.
 */
public final class TimesCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final StationTableOverviewOptions options;

    public TimesCheckedListener(StationTableOverviewOptions stationTableOverviewOptions) {
        this.options = stationTableOverviewOptions;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // Example: checking the listened button (z true) unchecks countdown, and unchecking it
        // checks countdown.
        this.options.countdownButton.setChecked(!z);
    }
}
