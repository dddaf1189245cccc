/*
 * Builds the standard mutable map views over a persistent map builder. Each getter casts this, so
 * a subclass that is not a PersistentMapBuilder fails with ClassCastException.
 */
package talnolor

abstract class MapBase2<K, V> : java.util.AbstractMap<K, V>(), MutableMap<K, V> {

    final override val size: Int
        get() = (this as PersistentMapBuilder<K, V>).entryCount

    final override val keys: MutableSet<K>
        get() = MapKeySet2(this as PersistentMapBuilder<K, V>)

    final override val values: MutableCollection<V>
        get() = ValueCollection(this as PersistentMapBuilder<K, V>)

    final override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
        get() = MapEntrySet(this as PersistentMapBuilder<K, V>)
}
