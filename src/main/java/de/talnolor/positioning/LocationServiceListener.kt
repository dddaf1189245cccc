package de.talnolor.positioning

/**
 * Receives the results of a location request (a [talnolor.PositionTracker] handed to
 * [LocationService.requestLocation]).
 */
interface LocationServiceListener : PositioningSource {
    enum class ErrorType {
        /** No location service can be reached; a later request may succeed. */
        ERR_NO_SERVICE,

        /** Every location provider of the device is switched off. */
        ERR_NO_PROVIDER,

        /** The app may not read the device's location. */
        NO_LOCATION_PERMISSION
    }
}
