/*
 * One callback serving two actions chosen by kind: kind 0 returns the view-model factory provider
 * of a CreditListFragment target, and any other kind shows a short "StartIconClick" toast, using
 * the target as the Context.
 */
package talnolor

import android.content.Context
import android.widget.Toast

internal class ClickDispatcher(
    internal val kind: Int,
    internal val target: Any?,
    ) : NoArgFunction {
    override fun invoke(): Any? {
        when (kind) {
            0 -> return (target as CreditListFragment).viewModelFactoryProvider
            else -> {
                Toast.makeText(
                    target as Context?,
                    "StartIconClick",
                    Toast.LENGTH_SHORT
                ).show()
                return Unit
            }
        }
    }
}
