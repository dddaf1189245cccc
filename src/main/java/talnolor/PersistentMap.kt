/*
 * Read-only map that changes through a mutable builder, whose build returns a PersistentMap.
 */
package talnolor

interface PersistentMap<K, V> : Map<K, V> {

    fun builder(): PersistentMapBuilder<K, V>

    interface PersistentMapBuilder<K, V> : MutableMap<K, V> {
        fun build(): PersistentMap<K, V>
    }
}
