/*
 * Each invocation resolves an EntranceExitTitleProvider from the scope and wraps it in a new
 * ExitStationTextHolder; the parameters go unused.
 */
package talnolor

import kotlin.jvm.internal.Reflection

class SingleInstanceFactory: TwoArgFunction<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return ExitStationTextHolder(scope.get(Reflection.getOrCreateKotlinClass(EntranceExitTitleProvider::class.java), null) as EntranceExitTitleProvider)
    }
}
