/*
 * Builds an IndividualTransportNextStep by taking its text provider from the scope and ignoring
 * the parameters.
 */
package talnolor

private class IndividualTransportNextStepFactory : (talnolor.Scope, talnolor.ParametersHolder) -> IndividualTransportNextStep {

	override fun invoke(scope: talnolor.Scope, parameters: talnolor.ParametersHolder): IndividualTransportNextStep {
		return IndividualTransportNextStep(
			individualTransportNextStepTextProvider = scope.get()
		)
	}
}
