package talnolor

import io.ktor.events.EventDefinition
import io.ktor.util.collections.CopyOnWriteHashMap
import io.ktor.util.internal.LockFreeLinkedListHead
import io.ktor.util.internal.LockFreeLinkedListNode
import io.ktor.util.InternalAPI
import kotlinx.coroutines.DisposableHandle
import kotlin.Unit

@OptIn(InternalAPI::class)
class EventBus {

    /**
     * Each event definition maps to its own list of subscriptions; definitions never raised have
     * no entry.
     */
    val handlers = CopyOnWriteHashMap<EventDefinition<*>, LockFreeLinkedListHead>()

    /**
     * Calls every subscribed handler of [definition]; a handler's failure does not stop the others, the first one
     * is rethrown afterwards with the later ones added as suppressed.
     */
    fun <T> raise(definition: EventDefinition<T>, value: T) {
        // Holds the first failure; later ones are attached to it instead of replacing it.
        var suppressed: Throwable? = null
        // With no subscribers for the definition nothing runs and nothing is thrown.
        handlers[definition]?.forEach<Subscription> { subscription ->
            try {
                // The handler type is not checked here; a handler registered for another value
                // type fails at call time.
                @Suppress("UNCHECKED_CAST")
                (subscription.handler as (T) -> Unit).invoke(value)
            } catch (t: Throwable) {
                val first = suppressed
                if (first != null) {
                    first.addSuppressed(t)
                } else {
                    suppressed = t
                }
            }
        }
        suppressed?.let { throw it }
    }

    /**
     * Disposing unlinks the node from its list, so later raises skip it.
     */
    class Subscription(val handler: Function<Unit>) : LockFreeLinkedListNode(), DisposableHandle {
        override fun dispose() {
            remove()
        }
    }
}
