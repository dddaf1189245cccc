/*
 * Iterates a StateMap's keys on top of EntryIterator. next throws IllegalStateException when no
 * entry remains; otherwise it advances before returning the key.
 */
package talnolor

internal class MapKeyIterator<K, V>(
    map: StateMap<K, V>,
    iterator: Iterator<*>,
) : EntryIterator<K, V>(map, iterator), MutableIterator<K> {
    override fun next(): K {
        val result = nextEntry ?: throw IllegalStateException()
        advance()
        return result.key
    }
}
