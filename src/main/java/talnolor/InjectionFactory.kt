/*
 * Builds a RouteProximityChecker from a ResultFactory and a GeoDistanceCalculator fetched from the
 * registry, and ignores the event arguments.
 */
package talnolor

class InjectionFactory : TwoArgFunction<SingleScope, EventArgs, RouteProximityChecker> {
    override fun invoke(registry: SingleScope, args: EventArgs): RouteProximityChecker {
        return RouteProximityChecker(
            registry.get(ResultFactory::class, null) as ResultFactory,
            registry.get(GeoDistanceCalculator::class, null) as GeoDistanceCalculator
        )
    }
}
