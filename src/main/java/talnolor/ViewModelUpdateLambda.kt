/*
 * Year-change callback: resyncs the displayed year to the selected date's year, then stores the
 * new year in displayedYearState.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class ViewModelUpdateLambda(
    private val viewModel: BoundedDatePickerState
) : Lambda<Unit>(1), Function1<YearValue, Unit> {
    override fun invoke(newYear: YearValue) {
        val displayedYear = newYear.year
        // Skipped when no date is selected; the millis are widened to Long before conversion.
        viewModel.selectedDateMillis?.let { epochMillis ->
            viewModel.setDisplayedYear(viewModel.calendar.fromMillis(epochMillis.toLong()).year)
        }
        viewModel.displayedYearState.value = YearValue(displayedYear)
    }
}
