package talnolor

class TimeListener2(private val viewModel: TrainSearchFragment) :
    ItemSelectionListener {
    override fun onItemSelected(time: LocalTime2) {
        val searchViewModel = viewModel.viewModel
        // Only the time changes, and all other search parameters are kept.
        searchViewModel.updateParams(
            searchViewModel.currentParams.copy(time = time))
    }
}
