/*
 * Builds a detector from a public transport detector and a leg instruction selector, each given a
 * GeoDistanceCalculator resolved from the scope; parameters are unused.
 */
package talnolor

class ServiceDefinitionFactory() : (Scope, ParametersHolder) -> PublicAndIndividualInstructionDetector {
  override fun invoke(
    scope: Scope,
    parameters: ParametersHolder,
  ): PublicAndIndividualInstructionDetector {
    return PublicAndIndividualInstructionDetector(
      publicTransportDetector = PublicTransportDetector(geoDistanceCalculator = scope.get<GeoDistanceCalculator>()),
      individualInstructionSelector = LegInstructionSelector(geoDistanceCalculator = scope.get<GeoDistanceCalculator>()),
    )
  }
}
