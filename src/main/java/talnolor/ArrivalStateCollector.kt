/*
 * Turns each arrival estimate from a flow into the view model's arrival text. A null estimate
 * gives the arriving-soon string; otherwise the formatted time fills either the past-tense or the
 * plain arrival string, as chosen by the view model's checker.
 */
package talnolor

import com.siemens.live.navigation.ui.nxt.R
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class ArrivalStateCollector(private val viewModel: LiveNavigationViewModel) : FlowCollector<EstimatedTimeOfArrival?> {

    override suspend fun emit(value: EstimatedTimeOfArrival?) {
        // update re-runs this copy if the state changed in the meantime, so only the arrival field
        // is replaced.
        viewModel.state.update { currentState ->
            currentState.copy(
                estimatedTimeOfArrival =
                if (value == null) {
                    UiText.StringResourceText(R.string.arrival_soon)
                } else {
                    val text = value.formattedTime
                    if (viewModel.estimatedTimeOfArrivalChecker.check(value)) {
                        UiText.StringResourceText(R.string.arrival_was_at, listOf(text))
                    } else {
                        UiText.StringResourceText(R.string.arrival_at, listOf(text))
                    }
                }
            )
        }
    }

}
