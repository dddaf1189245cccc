package talnolor

import de.talnolor.model.Location
import de.talnolor.model.LocationType
import de.talnolor.utils.CurrentPositionResolver

/**
 * Puts the locations chosen on the station table request screen into its request: the station
 * for every request code but 700, which sets the direction. The current position is resolved
 * first.
 */
class RequestPresenter(
    val fragment: StationTableRequestFragment,
    val navigation: ViewNavigation,
    val requestConfig: () -> MapItem,
    val callback: (MapItem) -> kotlin.Unit,
) : OnLocationSelectedListener {

    /** Gets the resolved current position instead of the presenter, when set. */
    var requestListener: OnLocationSelectedListener? = null

    /** A null location (nothing found or chosen) leaves the request as it is. */
    override fun onLocationSelected(location: Location?, requestCode: Int) {
        if (location == null) {
            return
        }
        val request = requestConfig() as JourneyRequestConfig
        callback(
            if (requestCode == 700) request.copy(stationFilter = listOf(location))
            else request.copy(startLocation = location)
        )
    }

    fun selectLocation(location: Location?, requestCode: Int) = onLocationSelected(location, requestCode)

    /**
     * The current position is looked up and then handed to [requestListener] (or taken by the
     * presenter); any other location is taken at once.
     */
    fun resolve(location: Location, requestCode: Int) {
        if (location.type != LocationType.CURRENT_POS) {
            onLocationSelected(location, requestCode)
            return
        }
        CurrentPositionResolver(
            fragment.requireActivity(),
            fragment.permissionsRequest,
            null,
            requestListener ?: this,
            requestCode
        ).setShowWaitDialog(false)
            .startOnNewThread()
    }
}
