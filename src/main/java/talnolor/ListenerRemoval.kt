/*
 * Removes one listener from its owner's list while holding the owner's lock. The throwable passed
 * in is ignored.
 */
package talnolor

class ListenerRemoval<T>(
    private val owner: ListenerOwner<T>,
    private val listener: Listener<T>
) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) = synchronized(owner.lock) {
        owner.listeners.remove(listener)
        Unit
    }
}
