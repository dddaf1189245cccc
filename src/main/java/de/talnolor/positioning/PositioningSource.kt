package de.talnolor.positioning

/**
 * Where a [talnolor.PositionTracker] reports the results of its location request; callers
 * implement it as [LocationCallback2].
 */
interface PositioningSource {
    fun onLocationFound(geoPositioning: GeoPositioning)

    fun onError(type: LocationCallback2.ErrorType)

    fun onTimeout()
}
