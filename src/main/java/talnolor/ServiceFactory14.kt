/*
 * Builds a TransferInstructionMapper, resolving both constructor arguments from the scope and
 * ignoring the parameters.
 */
package talnolor

class ServiceFactory14 : TwoArgFunction<Scope, ParametersHolder, TransferInstructionMapper> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): TransferInstructionMapper = TransferInstructionMapper(scope.get(), scope.get())
}
