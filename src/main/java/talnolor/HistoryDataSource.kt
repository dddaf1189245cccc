package talnolor

import de.talnolor.data.history.History
import de.talnolor.data.history.HistoryRepository

/**
 * Which history a history list shows; handed to the list as an argument.
 */
enum class HistoryDataSource {
    /** The stations used in requests. */
    STATION,

    /** All locations used in requests. */
    LOCATION;

    val repository: HistoryRepository<*>
        get() = when (this) {
            STATION -> History.getStationHistory()
            LOCATION -> History.getLocationHistory()
        }
}
