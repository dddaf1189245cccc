package talnolor

import de.talnolor.app.menu.navigationactions.StationTable

/**
 * Opens app screens for requests that come from outside a screen, such as shortcuts and intents.
 */
object Navigation {

    /**
     * Shows the station board for the request in the departures stack. With startSearch its
     * results show at once; otherwise the departures stack opens, where the search is started by
     * hand. locationDetails marks a board opened from a location's details.
     */
    @JvmStatic
    fun showStationBoard(
        navigation: ViewNavigation,
        request: JourneyRequestConfig,
        startSearch: Boolean,
        locationDetails: Boolean,
    ) {
        if (startSearch) {
            navigation.showScreenWithStack(
                TabFragmentFactory.createForRequest(null, request, locationDetails),
                StationTable,
                7
            )
        } else {
            navigation.pushStack(StationTable)
        }
    }
}
