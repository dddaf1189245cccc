/*
 * Builds a BoardingInstructionFormatter by resolving both constructor arguments from the scope,
 * ignoring the parameters holder.
 */
package talnolor

import talnolor.ParametersHolder
import talnolor.Scope

class BoardingInstructionFormatterFactory : Function2<Scope, ParametersHolder, BoardingInstructionFormatter> {
    override fun invoke(scope: Scope, holder: ParametersHolder): BoardingInstructionFormatter =
        BoardingInstructionFormatter(scope.get(), scope.get())
}
