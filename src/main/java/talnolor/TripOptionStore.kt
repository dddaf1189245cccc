package talnolor

import de.talnolor.app.MainConfig

class TripOptionStore(initialState: TripRequestParams) : RequestStateHolder<TripRequestParams>(initialState) {

    /**
     * Forces the direction to one the configuration enables: a disabled departure becomes arrival
     * and vice versa; if both are disabled, arrival's fallback still yields departure.
     */
    override fun prepare(newState: TripRequestParams): TripRequestParams {
        return when {
            newState.departure && !MainConfig.getInstance().isSearchModeEnabled("DEPARTURE") -> newState.copy(departure = false)
            !newState.departure && !MainConfig.getInstance().isSearchModeEnabled("ARRIVAL") -> newState.copy(departure = true)
            else -> newState
        }
    }

    /**
     * Keeps only origin, destination and direction; every other option resets to its constructor
     * default.
     */
    fun clearSelection() {
        val state = state
        setState(TripRequestParams(state.origin, state.destination, state.departure))
    }

    companion object {
        val INSTANCE = TripOptionStore(TripRequestParams())

        /**
         * Restores a previously saved state at first access; anything that parses to another
         * params type is ignored.
         */
        init {
            INSTANCE.map.get(INSTANCE.key)?.let {
                val parsedState = RequestParams.parse(it)
                if (parsedState is TripRequestParams) {
                    INSTANCE.setState(parsedState)
                }
            }
        }
    }
}
