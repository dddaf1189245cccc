/*
 * Models one step of a route as an instruction tied to a leg index, a timeline and an optional
 * user message, with five data-class variants: transfer, leaving a station, riding public
 * transport, boarding and individual travel. Instruction is a plain interface, not sealed, so a
 * when over it needs an else branch.
 */
package talnolor

interface Instruction {
    val legIdx: Int
    val timeline: Timeline
    val message: UserMessage?

    data class Transfer(
        override val legIdx: Int,
        override val timeline: Timeline,
        override val message: UserMessage?,
        val transferProduct: Product?,
        val platformInfo: PlatformInfo?,
        val departureInfo: ArrivalDepartureTimeInfo,
        val durationUntilDepartureInMillis: Long?,
        val direction: String?,
        val directions: List<Direction>,
        val distanceInMeter: Int?
    ) : Instruction

    /**
     * ExitStation is the only variant whose message defaults to null, so it can be built without
     * passing one.
     */
    data class ExitStation(
        override val legIdx: Int,
        override val timeline: Timeline,
        override val message: UserMessage? = null,
        val exit: EntranceExitInfo?,
        val destination: OriginDestination?,
        val directions: List<Direction>
    ) : Instruction

    /**
     * Both stops and products may be null while currentStopIndex is always set, so indexing stops
     * with it needs a null check and a range check.
     */
    data class PublicTransport(
        override val legIdx: Int,
        override val timeline: Timeline,
        override val message: UserMessage?,
        val type: PublicTransportType,
        val products: List<Product>?,
        val stops: List<RouteDetailsStop>?,
        val currentStopIndex: Int,
        val destination: OriginDestination
    ) : Instruction

    /**
     * departureInfo is required, but the time until departure may be null.
     */
    data class Boarding(
        override val legIdx: Int,
        override val timeline: Timeline,
        override val message: UserMessage?,
        val boardingProduct: Product?,
        val direction: String?,
        val platformInfo: PlatformInfo?,
        val departureInfo: ArrivalDepartureTimeInfo,
        val durationUntilDepartureInMillis: Long?
    ) : Instruction

    /**
     * Total and remaining distance and duration are separate nullable values, with durations in
     * minutes rather than the milliseconds used by Transfer and Boarding.
     */
    data class IndividualTransport(
        override val legIdx: Int,
        override val timeline: Timeline,
        override val message: UserMessage?,
        val type: IndividualTransportType,
        val product: Product?,
        val boardingProduct: Product?,
        val distanceInMeter: Int?,
        val remainingDistanceInMeter: Int?,
        val durationInMinutes: Long?,
        val remainingDurationInMinutes: Long?,
        val directions: List<Direction>,
        val entrance: EntranceExitInfo?,
        val destination: OriginDestination,
        val isLastInstruction: Boolean
    ) : Instruction
}
