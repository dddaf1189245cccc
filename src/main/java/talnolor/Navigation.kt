package talnolor

import android.os.Bundle
import de.talnolor.app.menu.navigationactions.StationTable

/**
 * Opens app screens for requests that come from outside a screen, such as shortcuts and intents.
 */
object Navigation {

    /**
     * Makes the request the station table's current one and shows the departures stack, whose
     * request screen reads it from TripOptionStore. With startSearch that screen starts the search
     * at once. The last argument is the caller's and is not used.
     */
    @JvmStatic
    fun showStationBoard(
        navigation: ViewNavigation,
        request: JourneyRequestConfig,
        startSearch: Boolean,
        @Suppress("UNUSED_PARAMETER") fromMap: Boolean,
    ) {
        TripOptionStore.state = request
        navigation.pushStack(StationTable)
        if (startSearch) {
            val screen = navigation.currentScreen as? StationTableRequestFragment ?: return
            // The screen starts the search when it resumes, or at once when it is resumed already.
            screen.arguments = (screen.arguments ?: Bundle()).apply {
                putBoolean("ARG_STATION_TABLE_START_SEARCH", true)
            }
        }
    }
}
