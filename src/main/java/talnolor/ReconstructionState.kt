/*
 * Lists the failure kinds a reconstruction can report as an ErrorType. Objects mark failures that
 * carry no detail, while data classes carry it: the failing leg index, a nested trip, instruction
 * or location error, the id of another reconstruction, a count, or the missing permission names.
 */
package talnolor

sealed interface ReconstructionState : ErrorType {

    data object InvalidReconstructionContext : ReconstructionState

    data class InvalidTripLegPolyline(
        val legIdx: Int,
    ) : ReconstructionState

    data object OverdueTrip : ReconstructionState

    data object Unknown : ReconstructionState
    data class TripReconstructionFailed(val tripError: TripReconstructionError) : ReconstructionState
    data class InstructionsGenerationFailed(val instructionError: InstructionError) : ReconstructionState
    data class DifferentTripActive(val newReconstructionId: String) : ReconstructionState
    data class LocationAccessError(val locationError: LocationError) : ReconstructionState
    data object InternetUnavailable : ReconstructionState
    data object InternetUnavailableOnStart : ReconstructionState
    data class MultipleReconstructionFailures(val count: Int) : ReconstructionState
    data class MissingPermissions(val permissions: List<String>) : ReconstructionState
}
