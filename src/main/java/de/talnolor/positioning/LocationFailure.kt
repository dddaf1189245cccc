package de.talnolor.positioning

/**
 * Why a location search of the device failed.
 */
object LocationFailure {
    /**
     * Each reason reaches the request's callback as its [LocationServiceListener.ErrorType].
     */
    enum class Reason(val errorType: LocationServiceListener.ErrorType) {
        /** Every location provider of the device is switched off. */
        ERR_NO_PROVIDER(LocationServiceListener.ErrorType.ERR_NO_PROVIDER),

        /** The app may not read the device's location. */
        PERMISSION_DENIED(LocationServiceListener.ErrorType.NO_LOCATION_PERMISSION)
    }
}
