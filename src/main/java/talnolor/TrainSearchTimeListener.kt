/*
 * When a time is selected, replaces only the time in the current search parameters. It passes the
 * copy to the fragment's view model.
 */
package talnolor

import kotlinx.datetime.LocalTime

class TrainSearchTimeListener(private val viewModel: TrainSearchFragment) :
    ItemSelectionListener {
    override fun onItemSelected(time: LocalTime) {
        val searchViewModel = viewModel.viewModel
        searchViewModel.updateParams(
            searchViewModel.currentParams.copy(time = time))
    }
}
