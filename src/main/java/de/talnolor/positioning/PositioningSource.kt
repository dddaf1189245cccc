package de.talnolor.positioning

/**
 * Where a [talnolor.PositionTracker] reports the results of its location request; callers
 * implement it as [LocationServiceListener].
 */
interface PositioningSource {
    fun onLocationFound(geoPositioning: GeoPositioning)

    fun onError(type: LocationServiceListener.ErrorType)

    fun onTimeout()
}
