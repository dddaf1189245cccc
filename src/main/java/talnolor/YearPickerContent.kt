/*
 * Shows a BoundedDatePicker for the state's displayed year. The year-change callback is built from
 * the state and remembered per state instance, so recompositions reuse it.
 */
package talnolor

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@Composable
internal fun YearPickerContent(state: BoundedDatePickerState) {
    val displayedYear = state.displayedYear
    BoundedDatePicker(
        year = displayedYear,
        onYearChange = remember(state) { ViewModelUpdateLambda(state) },
        modifier = Modifier.padding(DatePickerContentPadding)
    )
}
