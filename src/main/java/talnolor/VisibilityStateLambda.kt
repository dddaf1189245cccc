/*
 * Reads the visibility state's current value each time it is invoked.
 */
package talnolor

class VisibilityStateLambda(private val state: VisibilityState) : () -> Any? {
    override fun invoke(): Any? {
        return state.current()
    }
}
