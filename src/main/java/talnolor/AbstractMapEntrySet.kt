/*
 * Backs a mutable entry set with a MutableIntIntMap, forwarding clearing, emptiness and size to
 * it.
 */
package talnolor

abstract class AbstractMapEntrySet<K, V, E>(val map: MutableIntIntMap<K, V>) : MutableSet<E> {
    final override fun clear() {
        map.clear()
    }

    final override fun isEmpty(): Boolean {
        return map.isEmpty()
    }

    final override val size: Int
        get() = map.size
}
