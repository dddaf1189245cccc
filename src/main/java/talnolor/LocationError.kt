package talnolor

/**
 * Why the device location can't serve a trip reconstruction: location is switched off, or its
 * accuracy mode is.
 */
enum class LocationError : ErrorType {
    DISABLED_LOCATION,
    DISABLED_LOCATION_ACCURACY,
}
