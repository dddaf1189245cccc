package talnolor

import android.view.View
import android.widget.TextView

/**
 * Opens the station search for the train search's stop; its answer comes back under
 * "trainsearchRequest", where [TrainSearchResultListener] takes it.
 */
class StopInputClickListener(private val fragment: TrainSearchFragment, private val input: TextView) : View.OnClickListener {
    override fun onClick(v: View) {
        val search = LocationSearchFragment3.Factory.newInstance(
            "trainsearchRequest",
            input.text?.toString(),
            true,
            null,
            0
        )
        ViaRequestNavigator.of(fragment).showScreen(search, 7)
    }
}
