/*
 * Defines a keyed context in which every element is itself a one-element context. get returns the
 * element only on a key match, and minusKey gives the empty context on a match. plus folds the
 * other context's elements onto this one through ContextCombiner, and returns this unchanged when
 * the other is the empty context.
 */
package talnolor

interface CoroutineContext2 {
    operator fun <E : Element2> get(key: Key2<E>): E?

    fun <R> fold(initial: R, operation: (R, Element2) -> R): R

    fun plus(context: CoroutineContext2): CoroutineContext2 {
        // Folds every element of the given context into this one
        return if (context !== EmptyCoroutineContext2)
            context.fold(this, ContextCombiner(0))
        else
            this
    }

    fun minusKey(key: Key2<*>): CoroutineContext2

    interface Key2<E : Element2>

    interface Element2 : CoroutineContext2 {

        val key: Key2<*>

        override operator fun <E : Element2> get(key: Key2<E>): E? =
            @Suppress("UNCHECKED_CAST")
            if (this.key == key) this as E else null

        override fun minusKey(key: Key2<*>): CoroutineContext2 =
            if (this.key == key) EmptyCoroutineContext2 else this
    }
}
