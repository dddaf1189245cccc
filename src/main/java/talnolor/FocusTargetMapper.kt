/*
 * Casts its argument to FocusTargetNode and returns that node's K(7) result.
 */
package talnolor

import androidx.compose.ui.focus.FocusTargetNode
import kotlin.jvm.internal.Lambda

class FocusTargetMapper(arity: Int) : Lambda<Any>(arity), Function1<Any, Any> {
    override fun invoke(it: Any): Any {
        return (it as FocusTargetNode).K(7)
    }
}
