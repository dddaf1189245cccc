/*
 * Builds a NavigationStateEvaluator by resolving its five dependencies from the scope; the
 * parameters holder is ignored.
 */
package talnolor

import talnolor.ParametersHolder
import talnolor.Scope

class CompositeServiceFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): NavigationStateEvaluator {
        // Returning the concrete type still satisfies the Any result of the function interface.
        return NavigationStateEvaluator(
            scope.get<TripStateService>(),
            scope.get<JourneyRepository>(),
            scope.get<TripFilter>(),
            scope.get<TripStateSettings>(),
            scope.get<NodeFactory>(),
        )
    }
}
