package talnolor

import kotlinx.datetime.LocalDate

class DateSelectionListener(val viewModel: TrainSearchFragment) : DatePickerResultHandler {

    /**
     * Only the date in the current search parameters is replaced; every other parameter stays as
     * it was. The picker's departure/arrival choice plays no part in a train search.
     */
    override fun onDateSelected(year: Int, month: Int, dayOfMonth: Int, departure: Boolean) {
        val searchViewModel = viewModel.viewModel
        searchViewModel.updateParams(searchViewModel.currentParams.copy(date = LocalDate(year, month, dayOfMonth)))
    }

    /**
     * A cancelled picker leaves the date as it was.
     */
    override fun onCanceled() {
    }
}
