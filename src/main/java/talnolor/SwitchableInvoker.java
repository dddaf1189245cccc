/*
 * Runs one of two actions on a stored target, chosen by kind. The target's type must match the
 * kind or the cast throws ClassCastException.
 */
package talnolor;

import android.widget.SeekBar;

import de.talnolor.ui.view.TrafficSettingsControl;

public final class SwitchableInvoker implements NoArgFunction {
    public final int kind;
    public final Object target;

    public SwitchableInvoker(int kind, Object obj) {
        this.kind = kind;
        target = obj;
    }

    @Override
    public final Object invoke() {
        // Kind 0 expects a CommuterNotificationsSettingsScreen and returns Unit. Any other kind
        // expects a TrafficSettingsControl and returns its seek bar.
        switch (kind) {
            case 0:
                CommuterNotificationsViewModel viewModel = ((CommuterNotificationsSettingsScreen) target).getViewModel();
                // The task runs in the view model's scope, so it is tied to that view model's
                // lifecycle rather than to the screen.
                CoroutineBuilders.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, null,
                        new CommuterNotificationsTask(viewModel, null), 3);
                return Unit.INSTANCE;
            default:
                int stability = TrafficSettingsControl.STABILITY;
                TrafficSettingsControl trafficSettingsControl = (TrafficSettingsControl) target;
                int seekId = de.talnolor.android.R.id.seek_mobilitymap_traffic_settings;
                // findViewById returns null when the control has no view with this id.
                SeekBar seekBar = (SeekBar) trafficSettingsControl.findViewById(seekId);
                return seekBar;
        }
    }
}
