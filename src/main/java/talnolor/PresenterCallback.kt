package talnolor

/**
 * Takes a request that the station table presenter has changed as the screen's current request.
 */
class PresenterCallback(private val fragment: StationTableRequestFragment) : (MapItem) -> kotlin.Unit {
    override fun invoke(request: MapItem) {
        fragment.locationProvider.state = request
    }
}
