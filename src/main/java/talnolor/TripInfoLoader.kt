/*
 * Loads a trip by id through a fixed order of checks: connectivity, location access, missing
 * permissions, the repository load, the overdue check, each leg's route data, and instruction
 * generation. Each failure maps to its own ReconstructionState error. The first failure returns at
 * once, so later checks and the repository call are skipped. On success the trip is returned
 * together with its generated instruction types.
 */
package talnolor

class TripInfoLoader(
    private val locationAccessStatusChecker: SuspendingSource2,
    private val networkStatusObserver: NetworkStatusObserver,
    private val permissionStatusChecker: PermissionStatusChecker,
    private val tripRepository: CallHandler,
    private val instructionTypeGenerator: InstructionTypeGenerator,
    private val tripOverdueValidator: TripOverdueValidator,
) {
    suspend fun loadTrip(tripId: String): Result<TripWithInstructionTypes> {
        // Check internet availability
        if (!networkStatusObserver.isOnline()) {
            // Checked first, so nothing else is done while offline.
            return Result.Error(ReconstructionState.InternetUnavailableOnStart)
        }

        // Check location permissions
        val locationAccessStatus = locationAccessStatusChecker.fetch()
        if (locationAccessStatus is Result.Error) {
            return Result.Error(ReconstructionState.LocationAccessError(locationAccessStatus.error))
        }

        // Check permissions
        val missingPermissions = permissionStatusChecker.getMissingPermissions()
        if (missingPermissions.isNotEmpty()) {
            return Result.Error(ReconstructionState.MissingPermissions(missingPermissions))
        }

        // Load and reconstruct trip
        val tripResult = tripRepository.handle(tripId)
        val trip =
            when (tripResult) {
                is Result.Error -> return Result.Error(ReconstructionState.TripReconstructionFailed(tripResult.error))
                is Result.Success -> tripResult.data
            }


        // Check if trip is overdue
        if (tripOverdueValidator.isOverdue(trip)) {
            return Result.Error(ReconstructionState.OverdueTrip)
        }

        // Additional validation
        for (leg in trip.legs) {
            // A leg without coordinates fails unless it is a transfer or a walk with no usable GIS
            // route reference. For example, a walk leg with empty coordinates and a null reference
            // passes, the same walk with a non-blank reference fails, and so does a leg of any
            // other type with no coordinates.
            if (leg.coordinates.isNullOrEmpty() &&
                !(leg.type === RouteType.WALK &&
                    (leg.gisRouteReference == null || StringUtils3.isBlank(leg.gisRouteReference))) &&
                leg.type !== RouteType.TRANSFER
            ) {
                return Result.Error(ReconstructionState.InvalidTripLegPolyline(leg.idx))
            }
        }

        // Generate instruction types
        val instructionTypesResult = instructionTypeGenerator.generate(trip)
        val instructionTypes =
            when (instructionTypesResult) {
                is Result.Error ->
                    return Result.Error(ReconstructionState.InstructionsGenerationFailed(instructionTypesResult.error))
                is Result.Success -> instructionTypesResult.data
            }

        // Return success
        return Result.Success(TripWithInstructionTypes(trip, instructionTypes))
    }
}
