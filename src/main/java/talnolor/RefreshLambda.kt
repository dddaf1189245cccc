/*
 * Effect callback that ignores its scope argument and asks the host to refresh.
 */
package talnolor

import kotlin.jvm.functions.Function1

class RefreshLambda(private val host: RefreshHost) : Function1<EffectScope, Unit> {
    override fun invoke(scope: EffectScope) {
        host.refresh()
    }
}
