/*
 * Keeps the station table's line and chronological toggles mutually exclusive and passes the line
 * choice to the view model. Checking the line option unchecks the chrono button, and unchecking it
 * checks the chrono button.
 */
package talnolor;

import android.widget.CompoundButton;

import de.talnolor.location.stationtable.StationTableOverviewOptions;

public final class OverviewCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final StationTableOverviewOptions overviewOptions;

    public OverviewCheckedListener(StationTableOverviewOptions overviewOptions) {
      this.overviewOptions = overviewOptions;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
      StationTableOverviewOptions options = this.overviewOptions;
      options.lineSelected = checked;
      boolean chronoChecked = false;
      if (!checked) {
         chronoChecked = true;
      }

      options.chronoButton.setChecked(chronoChecked);
      StationTableOverviewOptions.OptionsCallback callback = options.callback;
      // With no callback set, only the local option and the buttons change.
      if (callback != null) {
         // Assumes the callback is a StationTableOverviewOptionsAdapter; any other implementation
         // throws ClassCastException here.
         StationTableOverviewViewModel model = ((StationTableOverviewOptionsAdapter)callback).options.viewModel;
         Boolean value = Boolean.valueOf(checked);
         // The grouped flag mirrors the line selection: true exactly when the line option is
         // checked.
         model.getGroupedEnabled().setValue(value);
      }

   }
}
