package talnolor

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import de.talnolor.utils.getLocation

/**
 * Takes the stop picked in the station search into the train search parameters.
 */
class TrainSearchResultListener(private val fragment: TrainSearchFragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // A cancelled search leaves the stop as it was.
        if (result.getBoolean("LocationSearch.Canceled")) {
            return
        }
        val location = result.getLocation("LocationSearch.ResultLocation") ?: return
        val viewModel = fragment.viewModel
        viewModel.updateParams(viewModel.currentParams.copy(location = location))
    }
}
