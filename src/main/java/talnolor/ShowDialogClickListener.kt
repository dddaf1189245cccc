/*
 * Opens a TimePickerDialog preset to the stored time, in 24-hour mode when MainConfig says so. The
 * picked hour and minute go as a LocalTime to a TrainSearchTimeListener for the fragment.
 */
package talnolor

import android.app.TimePickerDialog
import android.view.View
import de.talnolor.app.MainConfig
import kotlinx.datetime.LocalTime

/**
 * Click listener which creates and shows a dialog.
 */
class ShowDialogClickListener(fragment: TrainSearchFragment, time: LocalTime?) :
    View.OnClickListener {
    private val time: LocalTime?
    private val fragment: TrainSearchFragment

    init {
        this.fragment = fragment
        this.time = time
    }

    override fun onClick(view: View) {
        // The time must be set before a click; a null time throws NullPointerException here.
        val selectedTime = time!!
        val listener = TrainSearchTimeListener(fragment)
        TimePickerDialog(
            fragment.requireContext(),
            { _, hourOfDay, minute -> listener.onItemSelected(LocalTime(hourOfDay, minute)) },
            selectedTime.hour,
            selectedTime.minute,
            MainConfig.instance.is24HourFormat()
        )
            .show()
    }
}
