package talnolor

/**
 * The collections of the app's stored data. Each name keys its own collection in the store, so
 * a name must not change once data has been written under it.
 */
enum class ServiceType {
    /** The server information (configurations) per configuration version. */
    Info,

    /** The trips the user has saved. */
    Trips,

    /** The settings of the saved trips. */
    MyTripsSettings,
}
