/*
 * Ignores its scope and parameters and returns a new ScopedService on each call.
 */
package talnolor

class SingleInstanceFactory2 : TwoArgFunction<Scope, ParametersHolder, ScopedService> {
    override fun invoke(
        factory: Scope,
        defParams: ParametersHolder
    ): ScopedService {
        return ScopedService()
    }
}
