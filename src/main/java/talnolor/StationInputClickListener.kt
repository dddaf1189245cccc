package talnolor

import android.view.View

/**
 * Opens the station search for the station table; its answer comes back under
 * "stationBoardLocation".
 */
class StationInputClickListener(private val fragment: StationTableRequestFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val request = fragment.locationProvider.state as JourneyRequestConfig
        val search = LocationSearchFragment3.Factory.newInstance(
            "stationBoardLocation",
            request.startLocation?.name,
            true,
            null,
            0
        )
        ViaRequestNavigator.of(fragment).showScreen(search, 7)
    }
}
