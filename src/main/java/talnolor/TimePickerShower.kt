/*
 * Writes the given epoch milliseconds into the shared calendar, then shows the time picker in the
 * host's child fragment manager.
 */
package talnolor

import kotlin.Unit
import com.google.android.material.timepicker.MaterialTimePicker
import java.util.Calendar

class TimePickerShower(
    private val calendar: Calendar,
    private val timePicker: MaterialTimePicker,
    private val host: PickerHostFragment
) : (Long) -> Unit {
    override fun invoke(time: Long) {
        calendar.timeInMillis = time
        timePicker.show(host.childFragmentManager,"TIME_PICKER")
    }
}
