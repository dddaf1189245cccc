package talnolor

import de.talnolor.model.Stop

/**
 * Builds a model stop from an HCI journey stop. The first stop of a journey ([asDeparture]) has no
 * arrival and the last one ([asArrival]) no departure; a stop that is neither keeps both sides.
 * [approxDelay] marks the real-time times of the kept sides as approximate.
 */
class StopBuilder(
    private val stop: JourneyStop,
    private val common: CommonBlock,
    private val approxDelay: Boolean
) {
    var firstStop = false
    var lastStop = false

    fun asDeparture() {
        firstStop = true
    }

    fun asArrival() {
        lastStop = true
    }

    fun build(): Stop {
        val locX = stop.locX ?: throw ConfigParseException("Stop without location")
        val location = common.locL.getOrNull(locX)?.toLocation(common)
            ?: throw ConfigParseException("Stop location $locX not in common data")
        val withArrival = !firstStop
        val withDeparture = !lastStop
        return Stop(
            location = location,
            arrivalTime = stop.aTimeS?.takeIf { withArrival }?.parseCode(),
            departureTime = stop.dTimeS?.takeIf { withDeparture }?.parseCode(),
            rtArrivalTime = stop.aTimeR?.takeIf { withArrival }?.parseCode(),
            rtDepartureTime = stop.dTimeR?.takeIf { withDeparture }?.parseCode(),
            arrivalPlatform = stop.aPltfS?.takeIf { withArrival }?.toPlatformInfo(),
            rtArrivalPlatform = stop.aPltfR?.takeIf { withArrival }?.toPlatformInfo(),
            departurePlatform = stop.dPltfS?.takeIf { withDeparture }?.toPlatformInfo(),
            rtDeparturePlatform = stop.dPltfR?.takeIf { withDeparture }?.toPlatformInfo(),
            hasArrivalPlatformChange = withArrival && stop.aPlatfCh,
            hasDeparturePlatformChange = withDeparture && stop.dPlatfCh,
            hasArrivalApproxDelay = withArrival && approxDelay,
            hasDepartureApproxDelay = withDeparture && approxDelay,
            isArrivalCanceled = withArrival && stop.aCncl,
            isDepartureCanceled = withDeparture && stop.dCncl,
            isAdditionalStop = stop.isAdd,
            isArrivalHideTime = withArrival && stop.aHide,
            isDepartureHideTime = withDeparture && stop.dHide,
            messages = ProductMapper.mapMessages(common, stop.msgL)
        )
    }
}
