/*
 * Pairs an optional destination with an optional estimated arrival time.
 */
package talnolor

data class BannerInfo(
    val destination: OriginDestination?,
    val estimatedTimeOfArrival: EstimatedTimeOfArrival?
)
