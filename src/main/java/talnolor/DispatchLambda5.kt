/*
 * Dispatches on kind. With 0 the value is cast to an Int and sent as IndexSelected to a
 * LiveNavigationViewModel target, and Unit is returned. Any other kind resolves a
 * ContextResolvable against a Context target.
 */
package talnolor

import android.content.Context

class DispatchLambda5(private val kind: Int, private val target: Any) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val intValue = value as Int
                (target as LiveNavigationViewModel).onAction(LiveNavigationAction.IndexSelected(intValue))
                return Unit
            }
            else -> return (value as ContextResolvable).resolve(target as Context)
        }
    }
}
