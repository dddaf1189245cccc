/*
 * Builds a route info loader from a string loader and a distance calculator taken from the scope.
 * The event arguments are not used.
 */
package talnolor

internal class DependencyFactory2 : (SingleScope, EventArgs) -> RouteInfoLoader {

    override fun invoke(scope: SingleScope, args: EventArgs): RouteInfoLoader {
        val textResolver: StringLoader = scope.get()
        val distanceCalculator: GeoDistanceCalculator = scope.get()
        return RouteInfoLoader(textResolver, distanceCalculator)
    }
}
