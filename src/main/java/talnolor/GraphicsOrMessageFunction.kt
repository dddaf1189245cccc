/*
 * Runs one of two callbacks chosen by switch: 0 styles a graphics scope from an animated value,
 * and any other value hands a clicked message to the fare overview fragment.
 */
package talnolor

import de.talnolor.utils.handleMessageClick

class GraphicsOrMessageFunction constructor(val switch: Int, val parent: Any?) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (switch) {
        0 -> {
            val scope = p1 as cc6
            val animatable = parent as jo
            scope.setAlpha((animatable.d() as Number).toFloat())
            // With an animated value of 0.25, alpha becomes 0.25 and o receives 750.
            scope.o((1 - (animatable.d() as Number).toFloat()) * 1000.0f)
            Unit
        }
        else -> {
            val msgPresenter = p1 as AbstractDelegate
            (parent as FareOverviewFragment).handleMessageClick(msgPresenter)
            Unit
        }
    }
}
