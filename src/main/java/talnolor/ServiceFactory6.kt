/*
 * Builds an InstructionFactory from the scope's InstructionDataSource and ignores the parameters.
 */
package talnolor

class ServiceFactory6 : (DiScope, DiParameters) -> InstructionFactory {
    override fun invoke(scope: DiScope, eventArgs: DiParameters): InstructionFactory {
        return InstructionFactory(scope.get(InstructionDataSource::class, null))
    }
}
