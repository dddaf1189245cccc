/*
 * Collects header values per name in a CaseInsensitiveMap, where each name holds a mutable list.
 * ensureListForKey creates a name's list on first use and calls validateName only at that point,
 * while append, appendAll and set pass each value through validateValue. Both hooks do nothing
 * here and are open, so subclasses can reject input.
 */
package talnolor

import java.util.Collections

open class HeaderMap2 : HeaderValuesBuilder {

    private val headers: MutableMap<String, MutableList<String>> = CaseInsensitiveMap()

    final override fun entries(): Set<Map.Entry<String, List<String>>> {
        return Collections.unmodifiableSet<Map.Entry<String, List<String>>>(headers.entries)
    }

    final override fun getAll(name: String): List<String>? =
        headers[name]

    open fun validateName(name: String) {}
    open fun validateValue(value: String) {}

    final override fun appendAll(name: String, values: List<String>) {
        val list = ensureListForKey(name)
        // Every value is checked before any is added, so a rejected value adds none of them.
        for (value: String in values)
            validateValue(value)
        list += values
    }

    fun append(name: String, value: String) {
        validateValue(value)
        ensureListForKey(name).add(value)
    }

    fun appendAll(stringValues: HeaderValues) {
        stringValues.forEach { name, values ->
            appendAll(name, values)
        }
    }

    fun clear() {
        headers.clear()
    }

    fun ensureListForKey(name: String): MutableList<String> {
        var list: MutableList<String>? = headers[name]
        if (list == null) {
            list = ArrayList()
            validateName(name)
            headers[name] = list
        }
        return list
    }

    fun get(name: String): String? =
        getAll(name)?.firstOrNull()

    fun remove(name: String) {
        headers.remove(name)
    }

    fun set(name: String, value: String) {
        // The value is checked before the list is created, so a rejected value adds no name.
        validateValue(value)
        val list = ensureListForKey(name)
        list.clear()
        list.add(value)
    }

    final override fun names(): Set<String> =
        headers.keys

}
