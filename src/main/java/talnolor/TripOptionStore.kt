package talnolor

import de.talnolor.app.MainConfig

/**
 * The request options of the station table (a JourneyRequestConfig), held for the whole app and
 * stored under the request key on every change.
 */
object TripOptionStore : RequestStateHolder<MapItem>(JourneyRequestConfig()) {

    /**
     * Forces the direction to one the configuration enables: a disabled departure becomes arrival
     * and vice versa; if both are disabled, arrival's fallback still yields departure.
     */
    override fun prepare(newState: MapItem): MapItem {
        val config = newState as? JourneyRequestConfig ?: return newState
        return when {
            config.departure && !MainConfig.instance.isSearchModeEnabled("DEPARTURE") -> config.copy(departure = false)
            !config.departure && !MainConfig.instance.isSearchModeEnabled("ARRIVAL") -> config.copy(departure = true)
            else -> config
        }
    }

    /**
     * Keeps only station, possible destinations and direction; every other option resets to its
     * constructor default.
     */
    fun clearSelection() {
        val state = state as JourneyRequestConfig
        this.state = JourneyRequestConfig(state.startLocation, departure = state.departure, directions = state.directions)
    }

    /**
     * Restores a previously saved state at first access; anything that parses to another
     * params type is ignored.
     */
    init {
        map.get(key)?.let {
            val parsedState = MapItem.RequestParamsFactory.fromString(it)
            if (parsedState is JourneyRequestConfig) {
                state = parsedState
            }
        }
    }
}
