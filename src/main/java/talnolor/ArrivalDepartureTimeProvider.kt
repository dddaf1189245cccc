/*
 * Resolves an origin-destination pair into a producer builder driven by an EtaCheckCoroutine, and
 * applies only to arrival estimates whose duration is negative.
 */
package talnolor

class ArrivalDepartureTimeProvider(
    val arrivalDepartureTimeDurationCalculator: TimeOffsetProvider,
    val arrivalDepartureTimeFormatter: ArrivalDepartureTimeFormatter,
) : Resolver {
    override fun resolve(destination: OriginDestination): ProducerBuilder<AlternateRouteForOriginDestination> =
        ProducerBuilder(EtaCheckCoroutine(this, destination, null))

    /**
     * A null duration never matches; for example, -5 matches while 0 does not.
     */
    override fun matches(estimatedTimeOfArrival: EstimatedTimeOfArrival): Boolean =
        estimatedTimeOfArrival.duration.let { it != null && it < 0L }
}
