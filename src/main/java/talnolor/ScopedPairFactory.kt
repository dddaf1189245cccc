package talnolor

// Single definition: builds the itinerary object from the two dependencies resolved in the scope.
class ScopedPairFactory : TwoArgFunction<Scope, ParametersHolder, TransportItineraryObject> {
    /**
     * Resolves both dependencies with no qualifier and ignores the parameters holder. A missing
     * binding in the scope fails here at resolution time.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): TransportItineraryObject {
        return TransportItineraryObject(
            scope.get(TransportModeLineTextFormatter::class, null) as TransportModeLineTextFormatter,
            scope.get(DelayInfoMapper::class, null) as DelayInfoMapper
        )
    }
}
