package talnolor

import android.widget.NumberPicker

/**
 * The state of the duration picker dialog of an int option: the value and its maximum in minutes,
 * the minutes picker's step, and the pickers of hours and minutes.
 */
class PickerState {
    var value = 0
    var maxValue = 0
    var step = 1
    var title: String? = null
    var defaultValue: Int? = null

    /** Receives the chosen duration. */
    var listener: TimePickerCallback? = null
    var hoursPicker: NumberPicker? = null
    var minutesPicker: NumberPicker? = null

    companion object {
        /** Redraws a picker whose displayed values were replaced. */
        @JvmStatic
        fun refreshPicker(picker: NumberPicker?) {
            picker?.invalidate()
        }
    }
}
