/*
 * Stores a fixed key and value as a read-only map entry; it does not override equals or hashCode,
 * so two entries compare by identity.
 */
package talnolor

class SimpleEntry<K, V>(@JvmField val entryKey: K, @JvmField val entryValue: V) : Map.Entry<K, V> {
    override val key: K
        get() = entryKey

    override val value: V
        get() = entryValue
}
