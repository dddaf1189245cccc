/*
 * Context element that serves as its own key through its companion object. Lookup, plus and
 * minusKey are handed to the shared element defaults with this element.
 */
package talnolor

internal class CoroutineElement : CoroutineContext2.Element2 {

    companion object Key : CoroutineContext2.Key2<CoroutineElement>

    override val key: CoroutineContext2.Key2<*>
        get() = CoroutineElement

    /**
     * A lone element folds exactly once, passing itself to the operation.
     */
    override fun <R> fold(initial: R, operation: (R, CoroutineContext2.Element2) -> R): R {
        return operation(initial, this)
    }
    override fun <E : CoroutineContext2.Element2> get(key: CoroutineContext2.Key2<E>): E? {
       return CoroutineContext2.Element2.ElementDefaults.get(this, key)
    }
    override fun plus(context: CoroutineContext2): CoroutineContext2 {
        return CoroutineContext2.Element2.ElementDefaults.plus(this, context)
    }
    override fun minusKey(key: CoroutineContext2.Key2<*>): CoroutineContext2 {
        return CoroutineContext2.Element2.ElementDefaults.minusKey(this, key)
    }
}
