package talnolor

class DateSelectionListener(val viewModel: TrainSearchFragment) : OnDateSelectedListener {

    /**
     * Only the date in the current search parameters is replaced; every other parameter stays as
     * it was.
     */
    override fun onDateSelected(date: Date2) {
        val searchViewModel = viewModel.getViewModel()
        searchViewModel.updateParams(searchViewModel.currentParams().copy(date = date))
    }
}
