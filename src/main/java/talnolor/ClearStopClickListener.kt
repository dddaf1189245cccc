package talnolor

import android.view.View

/**
 * Clears the stop from the train search parameters.
 */
class ClearStopClickListener(private val fragment: TrainSearchFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val viewModel = fragment.viewModel
        viewModel.updateParams(viewModel.currentParams.copy(location = null))
    }
}
