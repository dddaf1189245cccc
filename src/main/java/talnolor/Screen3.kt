/*
 * Defines a closed set of trip-screen states in four sealed groups: alerts, leg events, progress
 * updates and messages. Because every interface is sealed, a when over Screen3 or over any group
 * must cover each case, so adding a case forces callers to handle it. TripScreenContent holds one
 * optional TripAlert apart from its list of Screen3 entries.
 */
package talnolor

sealed interface Screen3 {

    sealed interface TripAlert : Screen3 {

        data object SearchingForLocation : TripAlert

        data object OutsideOfRoute : TripAlert

        /**
         * Wraps the specific LegValidationResult.LegError, so two InvalidLeg values are equal only
         * when their errors are equal.
         */
        data class InvalidLeg(val error: LegValidationResult.LegError) : TripAlert

        data object InvalidTrip : TripAlert

        @AlertMarker
        data object RunningLate : TripAlert

        data object OverdueTrip : TripAlert
    }

    sealed interface LegEvent : Screen3 {

        data class GetOffAt(val legIdx: Int, val destination: Destination) : LegEvent

        data class ChangeAt(
            val legIdx: Int,
            val destination: Destination
        ) : LegEvent

        /**
         * Uses nextLegIdx rather than legIdx, and product and direction may be null, so consumers
         * must handle their absence.
         */
        data class GetOnAt(
            val nextLegIdx: Int,
            val product: Product?,
            val direction: String?,
            val departureTime: DepartureTime
        ) : LegEvent

        data object TripStartsSoon : LegEvent
    }

    sealed interface TripProgress : Screen3 {

        data class DestinationReached(
            val destination: Destination
        ) : TripProgress

        data class LegRedirected(
            val legIdx: Int,
            val product: Product?,
        ) : TripProgress
    }

    sealed interface MessageContent : Screen3 {

        data object Unknown : MessageContent

        data class MissingPermission(val permission: String) : MessageContent

        data class MissingMultiplePermissions(val permissions: List<String>) : MessageContent

        data object NoInternetConnectionOnStart : MessageContent

        data object NoInternetConnection : MessageContent

        data object MissingReconstructionId : MessageContent

        data class DifferentTripActive(val reconstructionId: String) : MessageContent

        data class TripReconstructionFailed(val error: TripReconstructionError) : MessageContent

        /**
         * Holds only a count, not the individual errors, unlike TripReconstructionFailed.
         */
        data class MultipleTripReconstructionFailures(val count: Int) : MessageContent
        
        data class NavigationInstructionsGenerationFailed(
            val error: InstructionError
        ) : MessageContent

        data class LocationAccessRestricted(val error: LocationAccessError) : MessageContent

        data class InvalidTripLegPolyline(val legIdx: Int) : MessageContent
    }
}
