/*
 * Factory that builds JourneyServices by resolving each dependency from the given scope, without
 * using the passed parameters.
 */
package talnolor

import talnolor.ParametersHolder
import org.koin.core.qualifier.named
import talnolor.Scope

class ServiceFactory9 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Only amenitySource is resolved under the qualifier named Iso8601, and the other six by
        // type alone.
        return JourneyServices(
            journeyFilterProvider = scope.get(),
            cancellationStrategy = scope.get(),
            recommendationProvider = scope.get(),
            amenitySource = scope.get(named("Iso8601")),
            mapper = scope.get(),
            telemetryClient = scope.get(),
            journeyValidator = scope.get()
        )
    }
}
