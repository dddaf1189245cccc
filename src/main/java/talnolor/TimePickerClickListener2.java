package talnolor;

import android.content.DialogInterface;

public final class TimePickerClickListener2 implements DialogInterface.OnClickListener {
    public final PickerState $state;

    public TimePickerClickListener2(PickerState state) {
        this.$state = state;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        PickerState state = this.$state;
        state.hourPicker.clearFocus();
        state.minutePicker.clearFocus();
        // Total minutes are hour*60 plus the minute index times the step, capped at maxMinutes;
        // hour 2, index 3, step 15 gives 165.
        int minutes = Math.min(state.maxMinutes, state.minutePicker.getValue() * state.minuteStep + state.hourPicker.getValue() * 60);
        TimePickerCallback callback = state.callback;
        if (callback != null) {
            String key = callback.source.getKey();
            callback.listener.onResult(Integer.valueOf(minutes), key);
        }
    }
}
