/*
 * Column content that, while expandedState is true, draws one checkbox row per weekday on a
 * background. A row shows as checked only if that day's slot in selectedDaysState is true and the
 * weekday is enabled. Toggling a row writes a copy of that array, with the slot changed, into the
 * view model's filter state.
 */
package talnolor

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import de.talnolor.model.OperationDays

import de.talnolor.utils.WeekDayFormat
import de.talnolor.utils.get
import de.talnolor.utils.getDisplayText

class WeekdayCheckboxList(
    private val viewModel: MapModeData,
    private val expandedState: MutableState<Boolean>,
    private val selectedDaysState: MutableState<BooleanArray?>,
    private val weekdays: List<OperationDays.Weekday>
) :
    ComposableFunction3<ColumnScope, Composer, Int, Unit> {

    override fun invoke(p1: ColumnScope, p2: Composer, p3: Int): Unit {
        var i = p3
        if ((p3 and 6 == 0)) {
            i = p3 or if (p2.changed(p1)) {
                4
            } else {
                2
            }
        }
        // The same change bits as the canvas wrapper: when they show no change and the composer is
        // skipping, the whole list is skipped.
        if ((i and 19 == 18 && p2.skipping)) {
            p2.skipToGroupEnd()
        } else {
            // When collapsed, no rows are emitted.
            if (this.expandedState.value) {
                this.weekdays.forEach {
                    Column(modifier = withBackground(ShadowHolder.defaultColor, androidx.compose.foundation.layout.g.a)) {
                        // The slot is looked up by the day's ordinal; a null array reads as
                        // unchecked.
                        CheckboxRow(
                            text = it.day.getDisplayText(WeekDayFormat.LONG).get(p2, 0),
                            checked = this@WeekdayCheckboxList.selectedDaysState.value?.get(it.day.ordinal) == true && it.enabled,
                            selectionType = SelectionType.CHECKBOX,
                            onCheckedChange = { value ->
                                setDayChecked(this@WeekdayCheckboxList.viewModel, this@WeekdayCheckboxList.selectedDaysState, it, value)
                            })
                    }

                }
            }

        }
    }

    companion object {

        private fun setDayChecked(
            viewModel: MapModeData,
            selectedDaysState: MutableState<BooleanArray?>,
            weekdays: OperationDays.Weekday,
            checked: Boolean
        ) {
            // Cloning means the array held in selectedDaysState is not changed and a distinct
            // array object is assigned. If selectedDaysState is null, selectedDays becomes null.
            viewModel.getFilterState().selectedDays.value = selectedDaysState.value
                ?.clone()
                ?.also { it[weekdays.day.ordinal] = checked }
        }
    }
}
