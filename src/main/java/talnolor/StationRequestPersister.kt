/*
 * Startup task that, when enabled, rebuilds the station-table request kept in TripOptionStore
 * according to config flags. It begins from either the stored options or defaults, then settles
 * the start location, directions and request time, and writes the result back into the store.
 */
package talnolor

import de.talnolor.app.MainConfig

public class StationRequestPersister public constructor(activity: ComposeBaseActivity, public val persistEnabled: Boolean) : StartupTask(activity) {
    override suspend fun execute() {
        if (!persistEnabled) return

        val stationRequestOptions = TripOptionStore.state as JourneyRequestConfig
        val persistConfig = MainConfig.instance.properties.getString("STATIONTABLE_REQUEST_OPTIONS_PERSIST", "OFF")
        // ALL and WITHOUT_DIRECTION keep the stored options; any other value, including the OFF
        // default, starts from a fresh config.
        val useConfig = persistConfig == "ALL" || persistConfig == "WITHOUT_DIRECTION"
        val builder = if (useConfig) {
            JourneyRequestConfig.Builder(stationRequestOptions)
        } else {
            JourneyRequestConfig.Builder(JourneyRequestConfig())
        }
        if (MainConfig.instance.getBoolean("STATIONTABLE_REQUEST_RESET_INPUT_APP_START", false)) {
            builder.setStartLocation(null)
        } else {
            builder.setStartLocation(stationRequestOptions.startLocation)
        }
        // Keep the date, unless it should be reset
        builder.setRequestTime(stationRequestOptions.requestTime)
        // Directions are kept only under ALL.
        if (MainConfig.instance.properties.getString("STATIONTABLE_REQUEST_OPTIONS_PERSIST", "OFF") != "ALL") {
            builder.directions = emptyList()
        }
        // Reset the time in now mode
        if (MainConfig.instance.getBoolean("REQUEST_NOW_SETS_NOW_MODE", true)) {
            // When this flag is on, which is its default, the time set above is replaced by null.
            builder.setRequestTime(null)
        }
        TripOptionStore.state = builder.build()
    }
}
