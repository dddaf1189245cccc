package talnolor

/**
 * Why a trip couldn't be reconstructed: the reconstruction context is blank, or no trip is stored
 * under it.
 */
sealed interface TripReconstructionError : ErrorType {
    data object InvalidContext : TripReconstructionError

    data object NoTripFound : TripReconstructionError
}
