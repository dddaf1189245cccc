/*
 * Stores several values per key in a MutableScatterMap, keeping a single value bare and switching
 * to a MutableObjectList only when a second one arrives. The companion functions work on a raw
 * map: put grows a bare value into a list, remove and removeIf shrink the list and turn a
 * one-element list back into a bare value or drop the key once it is empty, and flatten gathers
 * all values. The class only wraps such a map and takes its equality, hash and text from it.
 */
package talnolor

import androidx.collection.MutableObjectList
import androidx.collection.MutableScatterMap
import androidx.collection.ObjectList
import androidx.collection.emptyObjectList
import androidx.compose.runtime.Immutable

@Immutable
class MultiValueMap<K, V>(
    val map: MutableScatterMap<K, Any>
) {
    companion object {
        @JvmStatic
        fun <K, V> create(): MutableScatterMap<K, Any> {
            return MutableScatterMap()
        }

        @JvmStatic
        fun <K, V : Any> put(map: MutableScatterMap<K, Any>, key: K, value: V) {
            // For example, putting a stores the bare a, then b turns it into [a, b], and then c
            // appends to give [a, b, c].
            map.compute(key) { _, oldValue ->
                when (oldValue) {
                    is MutableObjectList<*> -> {
                        @Suppress("UNCHECKED_CAST")
                        (oldValue as MutableObjectList<Any>).add(value)
                        oldValue
                    }
                    null -> value
                    else -> MutableObjectList<Any>(2).apply {
                        add(oldValue)
                        add(value)
                    }
                }
            }
        }

        /**
         * Removes and returns the newest value for the key: [a, b, c] gives c and leaves [a, b],
         * [a, b] gives b and leaves a bare a, a bare value is returned and its key dropped, and an
         * absent key gives null.
         */
        @JvmStatic
        fun <K, V : Any> remove(map: MutableScatterMap<K, Any>, key: K): V? {
            val existingValue = map.get(key)
            when (existingValue) {
                is MutableObjectList<*> -> {
                    if (existingValue.isEmpty()) throw NoSuchElementException("List is empty.")
                    val lastIndex = existingValue.size - 1
                    val value = existingValue[lastIndex]
                    existingValue.removeAt(lastIndex)
                    @Suppress("UNCHECKED_CAST")
                    value as V
                    if (existingValue.isEmpty()) {
                        map.remove(key)
                    } else if (existingValue.size == 1) {
                        map.set(key, existingValue.first() as Any)
                    }
                    return value
                }
                null -> return null
                else -> {
                    map.remove(key)
                    @Suppress("UNCHECKED_CAST")
                    return existingValue as V
                }
            }
        }

        @JvmStatic
        fun <K, V : Any> removeIf(map: MutableScatterMap<K, Any>, key: K, predicate: (V) -> Boolean) {
            val existingValue = map.get(key)
            when (existingValue) {
                is MutableObjectList<*> -> {
                    @Suppress("UNCHECKED_CAST")
                    existingValue as MutableObjectList<V>
                    // Compacts in place, where j counts the matches so far and each kept element
                    // shifts left by j; for example, [a, x, b] with x matching becomes [a, b, b],
                    // and then the tail of length j is removed.
                    var j = 0
                    val size = existingValue.size
                    for (i in 0 until size) {
                        existingValue[i - j] = existingValue[i]
                        if (predicate(existingValue[i - j])) j++
                    }
                    existingValue.removeRange(size - j, size)
                    if (existingValue.isEmpty()) {
                        map.remove(key)
                    } else if (existingValue.size == 1) {
                        map.set(key, existingValue.first())
                    }
                }
                null -> {}
                else -> {
                    @Suppress("UNCHECKED_CAST")
                    if (predicate(existingValue as V)) {
                        map.remove(key)
                    }
                }
            }
        }

        @JvmStatic
        fun <K, V : Any> flatten(map: MutableScatterMap<K, Any>): ObjectList<V> {
            // An empty map returns the shared empty list; otherwise lists are expanded and bare
            // values added, in whatever order forEachValue visits them.
            if (map.isEmpty()) return emptyObjectList()
            return MutableObjectList<V>().apply {
                map.forEachValue { value ->
                    when (value) {
                        is MutableObjectList<*> -> if (value.isNotEmpty()) @Suppress("UNCHECKED_CAST") addAll(
                            value as ObjectList<V>
                        )
                        else -> @Suppress("UNCHECKED_CAST") add(value as V)
                    }
                }
            }
        }
    }

    /**
     * Compares the wrapped maps, so a bare value and a one-element list count as different.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is MultiValueMap<*, *>) return false
        return this.map == other.map
    }

    override fun hashCode(): Int {
        return map.hashCode()
    }

    override fun toString(): String {
        return "MultiValueMap(map=$map)"
    }
}
