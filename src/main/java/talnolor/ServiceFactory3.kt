/*
 * A factory that ignores its scope and parameters and returns a new ProvidedComponent on every
 * call.
 */
package talnolor

class ServiceFactory3 : (Scope, ParametersHolder) -> ProvidedComponent {
    override fun invoke(scope: Scope, params: ParametersHolder): ProvidedComponent {
        return ProvidedComponent()
    }
}
