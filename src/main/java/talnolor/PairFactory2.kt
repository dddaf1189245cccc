/*
 * Builds an instruction holder from the text and resources resolved from the scope without a
 * qualifier. The parameters are not used.
 */
package talnolor

class PairFactory2 : (DependencyScope, DependencyParameters) -> Any {
    override fun invoke(scope: DependencyScope, parameters: DependencyParameters): Any {
        val text = scope.get(IndividualTransportInstructionText::class, null) as IndividualTransportInstructionText
        val resources = scope.get(IndividualTransportInstructionResources::class, null) as IndividualTransportInstructionResources
        return IndividualTransportInstructionHolder(text, resources)
    }
}
