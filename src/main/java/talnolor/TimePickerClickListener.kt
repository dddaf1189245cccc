/*
 * Dialog button handler that stores the picker's hour and minute as the fragment's selection, then
 * notifies its listener.
 */
package talnolor

import android.content.DialogInterface

class TimePickerClickListener(val host: TimePickerDialogFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val fragment = host
        // Clearing focus commits any value still being typed before hour and minute are read.
        fragment.timePicker.clearFocus();
        val selected = TimeOfDay(
            fragment.timePicker.hour,
            fragment.timePicker.minute
        )
        fragment.selected = selected
        fragment.listener.onTimeSelected(selected)
    }
}
