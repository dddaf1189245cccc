/*
 * Opens a dialog for picking a duration in minutes, split into hours and minutes. A PickerState
 * gathers the setting's limits, the stored value and a TimePickerCallback. The OK and reset button
 * listeners get that same state. The two NumberPicker views from the inflated layout are stored on
 * the state and then set up from its clamped limits.
 */
package talnolor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import de.talnolor.android.R

class DurationPickerClickListener(
    private val viewModel: OptionsUiBuilder,
    private val sheet: MapRegion,
    private val settings: IntRequestOption,
    val title: String
) : View.OnClickListener {
    override fun onClick(button: View?) {
        viewModel.showTooltip(sheet)
        // The stored value may be absent, and then the picker starts at 0.
        val storedValue = viewModel.optionStore.get(settings.key) as Int?
        val pickerState = PickerState().apply {
            value = 0
            maxValue = 5999
            step = 1
            title = this@DurationPickerClickListener.title
            // Without a configured maximum, 24 * 60 = 1440 minutes, one day, is used.
            maxValue = settings.maxValue?.toInt() ?: 24 * 60
            step = settings.step?.toInt() ?: 1
            defaultValue = settings.defaultValue
            value = storedValue ?: 0
            listener = TimePickerCallback(viewModel, settings)
        }

        val context = viewModel.context
        val builder = AlertDialog.Builder(context)
        val v = LayoutInflater.from(context).inflate(R.layout.haf_dialog_duration_picker, null) as ViewGroup
        pickerState.hoursPicker = v.findViewById<NumberPicker>(R.id.number_hours)
        pickerState.minutesPicker = v.findViewById<NumberPicker>(R.id.number_minutes)
        (pickerState.hoursPicker as NumberPicker).minValue = 0
        (pickerState.hoursPicker as NumberPicker).maxValue = 99
        (pickerState.minutesPicker as NumberPicker).minValue = 0
        (pickerState.minutesPicker as NumberPicker).maxValue = 59

        builder.setView(v)
        builder.setPositiveButton(R.string.haf_ok, DurationPickerConfirmListener(pickerState))
        builder.setNegativeButton(R.string.haf_reset, ResetClickListener(pickerState))
        val title = pickerState.title
        builder.setTitle(title)
        val dialog = builder.create()

        // calculate default setting
        if (pickerState.hoursPicker == null || pickerState.minutesPicker == null) {
            dialog.show()
            return
        }
        // The maximum is kept between 1 and 5999, so the hours picker never goes past 5999 / 60 =
        // 99, the range set on it above.
        if (pickerState.maxValue < 1) {
            pickerState.maxValue = 1
        } else if (pickerState.maxValue >= 6000) {
            pickerState.maxValue = 5999
        }
        if (pickerState.value > pickerState.maxValue) {
            pickerState.value = pickerState.maxValue
        }
        // A step of 60 or more falls back to 30. The loop then lowers the step until it divides
        // 60, so 7 becomes 6 and the minute entries repeat evenly within each hour.
        if (pickerState.step < 1) {
            pickerState.step = 1
        } else if (pickerState.step >= 60) {
            pickerState.step = 30
        }
        while (60 % pickerState.step > 0) {
            pickerState.step--
        }
        (pickerState.hoursPicker as NumberPicker).minValue = 0
        (pickerState.hoursPicker as NumberPicker).maxValue = pickerState.maxValue / 60
        (pickerState.hoursPicker as NumberPicker).value = pickerState.value / 60
        (pickerState.minutesPicker as NumberPicker).minValue = 0
        (pickerState.minutesPicker as NumberPicker).maxValue = 60 / pickerState.step - 1
        // There is one zero-padded label for each step within an hour, so step 15 gives 00, 15,
        // 30, 45.
        val values = arrayOfNulls<String>(60 / pickerState.step)
        for (i in values.indices) {
            values[i] =
                (pickerState.step * i).let { minutes ->
                    (if (minutes < 10) "0" else "") + minutes
                }
        }
        (pickerState.minutesPicker as NumberPicker).displayedValues = values
        // The minutes picker holds a step index, not minutes. Value 125 with step 6 gives hours 2
        // and index 5 / 6 = 0, shown as 00.
        PickerState.refreshPicker(pickerState.minutesPicker)
        (pickerState.minutesPicker as NumberPicker).value =
            pickerState.value % 60 / pickerState.step

        dialog.show()
    }
}
