/*
 * Base for a coroutine context element that carries its own key, with minusKey, plus and get
 * falling back to the Element defaults.
 */
package talnolor

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key

abstract class AbstractContextElement(
    final override val key: Key<*>
) : Element {
    /**
     * A lone element is its own whole context, so folding applies the operation exactly once.
     */
    final override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
        operation(initial, this)

    override fun minusKey(key: Key<*>): CoroutineContext =
        super.minusKey(key)

    final override fun plus(context: CoroutineContext): CoroutineContext =
        super.plus(context)

    override fun <E : Element> get(key: Key<E>): E? =
        super.get(key)
}
