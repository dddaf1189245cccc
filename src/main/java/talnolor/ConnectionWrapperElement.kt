/*
 * Carries a ConnectionWrapper in a coroutine context, where it is found by the shared KEY.
 */
package talnolor

import kotlin.coroutines.CoroutineContext

class ConnectionWrapperElement(val connectionWrapper: ConnectionWrapper) : CoroutineContext.Element {
    override val key: CoroutineContext.Key<*>
        get() = ConnectionWrapperElement.KEY

    companion object {
        val KEY: Key = Key()
    }

    class Key : CoroutineContext.Key<ConnectionWrapperElement>
}
