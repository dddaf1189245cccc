package talnolor

/**
 * The "clear input" menu action of the station table request: the request starts over with no
 * station and default options.
 */
class ClearInputAction(private val fragment: StationTableRequestFragment) : Runnable {
    override fun run() {
        fragment.locationProvider.state = JourneyRequestConfig()
    }
}
