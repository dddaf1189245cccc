/*
 * LinkedHashMap in access order that creates missing values through the supplier on lookup. Once
 * the size exceeds maxSize, it evicts and closes the least recently used value.
 */
package talnolor

// Least Recently Used
class LruCache2<K, V>(
    private val supplier: (key: K) -> V,
    private val close: Closer<V>,
    private val maxSize: Int
) : LinkedHashMap<K, V>(10, 0.75f, true) {
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<K, V>): Boolean {
        // LinkedHashMap calls this after each insert. For example, with maxSize 2, inserting a
        // third key removes and closes the oldest entry.
        val shouldRemove = size > maxSize
        if (shouldRemove) {
            close.invoke(eldest.value)
        }
        return shouldRemove
    }

    override fun get(key: K): V? {
        // A size of zero turns off caching: each call builds a new value, which is neither stored
        // nor closed.
        if (maxSize == 0) {
            return supplier(key)
        }

        synchronized(this) {
            val value = super.get(key)
            // A stored null value counts as missing, so it is built again.
            if (value != null) {
                return value
            }

            val value2 = supplier(key)
            put(key, value2)

            return value2
        }
    }
}
