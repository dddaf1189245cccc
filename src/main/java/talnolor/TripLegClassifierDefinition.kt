package talnolor

// Creates the single TripLegClassifier instance from the scope's JourneyFilter2
class TripLegClassifierDefinition : (Scope, ParametersHolder) -> TripLegClassifier {
    /**
     * A JourneyFilter2 must be registered in the scope. The parameters are ignored.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): TripLegClassifier =
        TripLegClassifier(scope.get(JourneyFilter2::class, null) as JourneyFilter2)
}
