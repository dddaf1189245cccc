/*
 * Models navigation status failures as a closed set of four data classes, each wrapping an
 * optional ReconstructionState or one of its subtypes. A null error hashes to 0 in each case.
 * Three of the classes override hashCode to hash a single part of the wrapped error, while equals
 * stays data-class generated.
 */
package talnolor

sealed interface NavigationStatusError {

    data class TripUpdateError(
        val navigationError: ReconstructionState.MultipleReconstructionFailures?
    ) : NavigationStatusError {

        /**
         * Hashes only the failure count, so failures with equal counts collide.
         */
        override fun hashCode(): Int = navigationError?.let { tripUpdateError ->
            tripUpdateError.count.hashCode()
        } ?: 0

    }


    data class NetworkStatusError(
        val navigationError: ReconstructionState.InternetUnavailable?
    ) : NavigationStatusError {

        // the error is a single object, so any present value hashes the same
        override fun hashCode(): Int = when (navigationError) {
            null -> 0
            else -> -1593254840
        }

    }


    data class PermissionStatusError(
        val navigationError: ReconstructionState?
    ) : NavigationStatusError

    data class LocationAccessStatusError(
        val navigationError: ReconstructionState.LocationAccessError?
    ) : NavigationStatusError {

        /**
         * Hashes only locationError.
         */
        override fun hashCode(): Int = navigationError?.let { locationAccessStatusError ->
            locationAccessStatusError.locationError.hashCode()
        } ?: 0
    }
}
