/*
 * Draws the weekday choice for recurring notifications and sends checkbox changes to the view
 * model. The composable reads the current selection from selectedDaysState, an array indexed by
 * weekday ordinal. Each toggle goes through setDayChecked, which copies that array, changes one
 * entry and assigns the copy to viewModel.value.selectedDays instead of writing into
 * selectedDaysState.
 */
package talnolor

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import de.talnolor.android.R
import de.talnolor.utils.WeekDayFormat
import de.talnolor.utils.get
import de.talnolor.utils.getDisplayText

/** While expanded, shows the recurring-notification hint and one checkbox row per weekday. */
@Composable
fun SectionScope.RecurringDaysContent(
    viewModel: ProfileSettingDialogViewModel,
    expandedState: MutableState<Boolean>,
    selectedDaysState: MutableState<BooleanArray?>,
    recurringDays: List<RecurringDay>
) {
    if (expandedState.value) {
        Column(modifier = ItemModifier.defaultItem(androidx.compose.foundation.layout.g.a_4)) {
            Txt(
                text = stringResource(id = R.string.nxt_my_trips_flyout_text_recurring_notifications_text),
                style = LocalAppTheme.current.typography.text.body.small.style,
                color = LocalAppTheme.current.colors.text.secondary.color)
        }
        // A day the connection does not run on is drawn disabled and unchecked with the
        // not-driving description, whatever the array holds; a null array shows every day
        // unchecked.
        recurringDays.forEach { weekDay ->
            Column(modifier = ItemModifier.defaultItem(androidx.compose.foundation.layout.g.a_4)) {
                val text = getDisplayText(weekDay.day, WeekDayFormat.LONG).get()
                val notDrivingText = stringResource(id = R.string.nxt_my_trips_flyout_weekday_text_the_connetion_doesnt_drive)
                SwitchRow(
                    text = text,
                    description = if (!weekDay.checked) notDrivingText else null,
                    checked = (selectedDaysState.value?.get(weekDay.day.ordinal)
                        ?: false) && weekDay.checked,
                    enabled = weekDay.checked,
                    controlType = ControlType.CHECKBOX,
                    onCheckedChange = { setDayChecked(viewModel, selectedDaysState, weekDay, it) })
            }
        }
    }
}

fun setDayChecked(
    viewModel: ProfileSettingDialogViewModel,
    selectedDaysState: MutableState<BooleanArray?>,
    day: RecurringDay,
    checked: Boolean
) {
    // The clone leaves the array in selectedDaysState untouched and gives a new instance, for
    // example flipping index 2 of [true, false, false] yields a separate [true, false, true]; a
    // null selection assigns null.
    viewModel.value.selectedDays.value =
        selectedDaysState.value?.clone()?.also { it[day.day.ordinal] = checked }
}
