/*
 * Callback that, for action 0, applies SemanticsHelper semantics to the scope cast as
 * SemanticsScope.
 */
package talnolor

import kotlin.Unit

class SemanticsActionHandler(val action: Int) : (Any?) -> Unit {
    override fun invoke(scope: Any?) {
        when (action) {
            0 -> SemanticsHelper.applySemantics(scope as SemanticsScope)
            else -> (scope as Set<*>)
        }
    }

}
