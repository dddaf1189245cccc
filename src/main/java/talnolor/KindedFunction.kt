/*
 * Picks its behavior by kind: kind 0 wraps the target state in a disposable effect result, and any
 * other kind treats the target as a TariffListScreen and sets its refresh indicator from the
 * Boolean receiver.
 */
package talnolor

import de.talnolor.tariff.TariffListScreen

class KindedFunction(
    private val kind: Int,
    private val target: Any,
) : Function1<Any?, Any?> {
    override fun invoke(receiver: Any?): Any? =
        when (kind) {
            // Disposable effect bound to the state
            0 -> {
                StateDisposableEffectResult(target as MutableState<*>)
            }

            // TariffListScreen refresh
            else -> {
                (target as TariffListScreen).swipeRefreshLayout?.let {
                    it.isRefreshing = receiver as Boolean
                }
                Unit
            }
        }
}
