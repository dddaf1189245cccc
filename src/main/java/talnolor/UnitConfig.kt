package talnolor

/**
 * The unit system of the lengths that the app shows, as the server's info gives it
 * (ServerInfo.useMetricSystem); metric until a server's info has been loaded.
 */
object UnitConfig {
    @Volatile
    @JvmStatic
    var isMetric: Boolean = true
}
