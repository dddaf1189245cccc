/*
 * Resolves a GeoDistanceCalculator2 and a DistanceSource from the scope without a qualifier and
 * builds a new StopLegProgressCalculator each call; the parameters are unused.
 */
package talnolor

class ServiceDefinition2 : TwoArgFunction<Scope, ParametersHolder, StopLegProgressCalculator> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StopLegProgressCalculator {
        val geoDistanceCalculator2: GeoDistanceCalculator2 = scope.get(GeoDistanceCalculator2::class, null)
        val distanceSource: DistanceSource = scope.get(DistanceSource::class, null)
        return StopLegProgressCalculator(geoDistanceCalculator2, distanceSource)
    }
}
