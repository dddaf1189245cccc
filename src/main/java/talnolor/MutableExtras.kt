/*
 * Holds creation extras in a map that can be changed after construction. The primary constructor
 * copies all entries of another CreationExtras into this one's map. The secondary constructor
 * ignores its argument and starts from the empty extras. get and setExtra read and write the same
 * map.
 */
package talnolor

class MutableExtras(initialExtras: CreationExtras) : CreationExtras() {

    init {
        map.putAll(initialExtras.map)
    }

    constructor(marker: Any?) : this(CreationExtras.Empty)

    override fun <T> get(key: CreationExtras.Key<T>): T? {
        // The cast is unchecked; a value stored under a key of another type fails only when the
        // caller uses it.
        @Suppress("UNCHECKED_CAST")
        return map[key] as T?
    }

    fun <T> setExtra(key: CreationExtras.Key<T>, value: T?) {
        // A null value is stored as an entry, and it reads back as null, just like a missing key.
        map[key] = value
    }
}
