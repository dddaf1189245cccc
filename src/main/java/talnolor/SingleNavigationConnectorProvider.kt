/*
 * Factory function that ignores scope and parameters and returns the same connector passed to the
 * constructor on every call.
 */
package talnolor

import de.talnolor.android.navigation.NavigationConnectorImpl.TripReconstructor
import talnolor.ParametersHolder
import talnolor.Scope

class SingleNavigationConnectorProvider(
        val connector: TripReconstructor
) : (Scope, ParametersHolder) -> TripReconstructor {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): TripReconstructor {
        return connector
    }
}
