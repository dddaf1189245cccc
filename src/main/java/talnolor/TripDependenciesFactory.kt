/*
 * Builds TripDependencies by resolving a TimeOffsetProvider and a GeoDistanceCalculator2 from the
 * given scope, with no qualifier.
 */
package talnolor

class TripDependenciesFactory : TwoArgFunction<DependencyScope, ParametersHolder, TripDependencies> {
    override fun invoke(singleScope: DependencyScope, eventArgs: ParametersHolder): TripDependencies {
        return TripDependencies(
            singleScope.resolve(TimeOffsetProvider::class, null) as TimeOffsetProvider,
            singleScope.resolve(GeoDistanceCalculator2::class, null) as GeoDistanceCalculator2,
        )
    }
}
