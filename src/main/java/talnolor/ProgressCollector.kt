/*
 * Collects travel progress values and copies the total of each one into the view model's state,
 * leaving the other fields unchanged.
 */
package talnolor

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class ProgressCollector(private val viewModel: LiveNavigationViewModel) : FlowCollector<TravelProgress> {
    override suspend fun emit(value: TravelProgress) {
        viewModel.state.update { state ->
            state.copy(total = value.total)
        }
    }

}
