/*
 * When the dialog is confirmed, reads the hour and minute pickers as a total in minutes and stores
 * it as the listener's option value.
 */
package talnolor;

import android.content.DialogInterface;

public final class DurationPickerConfirmListener implements DialogInterface.OnClickListener {
    public final PickerState $state;

    public DurationPickerConfirmListener(PickerState state) {
        this.$state = state;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        PickerState state = this.$state;
        state.getHoursPicker().clearFocus();
        state.getMinutesPicker().clearFocus();
        // The minutes picker counts steps. For example, hours 1, minutes value 3 and step 5 give 3
        // * 5 + 60 = 75, which is then capped at the maximum value.
        int minutes = Math.min(state.getMaxValue(), state.getMinutesPicker().getValue() * state.getStep() + state.getHoursPicker().getValue() * 60);
        TimePickerCallback callback = state.getListener();
        // With no listener the computed value is discarded.
        if (callback != null) {
            String key = callback.option.getKey();
            callback.builder.setOptionValue(Integer.valueOf(minutes), key);
        }
    }
}
