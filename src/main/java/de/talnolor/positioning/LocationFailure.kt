package de.talnolor.positioning

/**
 * Why a location search of the device failed.
 */
object LocationFailure {
    /**
     * Each reason reaches the request's callback as its [LocationCallback2.ErrorType].
     */
    enum class Reason(val errorType: LocationCallback2.ErrorType) {
        /** Every location provider of the device is switched off. */
        ERR_NO_PROVIDER(LocationCallback2.ErrorType.ERR_NO_PROVIDER),

        /** The app may not read the device's location. */
        PERMISSION_DENIED(LocationCallback2.ErrorType.NO_LOCATION_PERMISSION)
    }
}
