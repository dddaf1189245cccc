/*
 * Mutable string-keyed map that stores each entry in a LinkedHashMap under a key wrapper, so
 * lookups, puts and removals all go through that wrapper and iteration follows insertion order.
 * The entries and keys views are ConvertingSet wrappers that translate between wrapped and plain
 * keys in both directions. The values view is the inner map's own live view.
 */
package talnolor

class CaseInsensitiveMap<Value : Any> : MutableMap<String, Value> {
    @JvmField
    val map: LinkedHashMap<CaseInsensitiveString, Value> = LinkedHashMap()

    override val entries: MutableSet<MutableMap.MutableEntry<String, Value>>
        get() = ConvertingSet(this.map.entries, EntryToPairMapper<Any?, Any?>(), EntryKeyMapper<Any?, Any?>())
    override val keys: MutableSet<String>
        get() = ConvertingSet(this.map.keys, KeyToStringMapper(), StringToKeyMapper())
    override val size: Int
        get() = map.size
    override val values: MutableCollection<Value>
        get() = map.values

    override fun clear() {
        this.map.clear()
    }

    override fun containsKey(key: String): Boolean {
        return this.map.containsKey(CaseInsensitiveString(key))
    }

    override fun containsValue(value: Value): Boolean {
        return this.map.containsValue(value)
    }

    /**
     * Equality and hashCode both delegate to the inner map, so they stay consistent with each
     * other.
     */
    override fun equals(other: Any?): Boolean {
        if (other != null && other is CaseInsensitiveMap<*>) {
            return other.map == this.map
        }
        return false
    }

    override operator fun get(key: String): Value? {
        return this.map.get(TextKeys.caseInsensitive(key))
    }

    override fun hashCode(): Int {
        return this.map.hashCode()
    }

    override fun isEmpty(): Boolean {
        return this.map.isEmpty()
    }

    /**
     * When the wrapped key equals an existing one, LinkedHashMap keeps the first key object and
     * its position and replaces only the value.
     */
    override fun put(key: String, value: Value): Value? {
        return this.map.put(TextKeys.caseInsensitive(key), value)
    }

    override fun putAll(from: Map<out String, Value>) {
        for ((key, value) in from) {
            map.put(TextKeys.caseInsensitive(key), value)
        }
    }

    override fun remove(key: String): Value? {
        return this.map.remove(TextKeys.caseInsensitive(key))
    }
}
