/*
 * Returns the owner's current state on each call, never a value captured earlier.
 */
package talnolor

private class StateProvider(private val owner: StateHolder4) : Function0<Any?> {
    override fun invoke(): Any? {
        return owner.state
    }
}
