package talnolor

import talnolor.ParametersHolder
import talnolor.Scope

/**
 * Definition that creates a [LocationAvailabilityUseCase] from the scope's [LocationStateProvider].
 */
object ProviderFactory12 : (Scope, ParametersHolder) -> LocationAvailabilityUseCase {
    /**
     * The locationStateProvider is resolved from the given scope on each call, and the params are
     * not used.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): LocationAvailabilityUseCase =
        LocationAvailabilityUseCase(
            locationStateProvider = scope.get()
        )
}
