/*
 * Ignores scope and parameters and returns a new ErrorMessages on each call.
 */
package talnolor

import talnolor.ParametersHolder
import talnolor.Scope

class ErrorMessagesSingleFactory: (Scope, ParametersHolder) -> ErrorMessages {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ErrorMessages {
        return ErrorMessages()
    }
}
