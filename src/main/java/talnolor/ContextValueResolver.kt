/*
 * Resolves an integer resource value from the shared holder inside a replace group. Any resource
 * that is not an IdValue raises MissingImplementationError.
 */
package talnolor

import android.content.Context

class ContextValueResolver(@JvmField val state: ResourceHolder) : Function3<Context, UiComposer, Int, Int?> {
    override fun invoke(p1: Context, p2: UiComposer, p3: Int): Int? {
        p2.startReplaceGroup(1349382159)
        val resource = this.state.resource
        // Only integer values are resolved here
        if (resource !is ResourceValue.IdValue) {
            throw MissingImplementationError()
        }
        val value = resource.value
        p2.endReplaceGroup()
        return value
    }
}
