/*
 * Keeps values by string key in two stores: constant lists given at construction and providers
 * registered later. getListeners merges both into one map, calling each provider and checking its
 * non-null results against the condition. findValue consumes constant values one at a time from
 * the front of a key's list. The handle from register takes its provider back out again.
 */
package talnolor

class ValueRegistry(
    initialValues: Map<String, List<Any?>>?,
    private val condition: (Any?) -> Boolean
) : KeyValueRegistry {

    /**
     * Null when no initial values are given, so the other methods skip it.
     */
    private val constantEntries: ScatterMap<String, List<Any?>>? =
        if (initialValues.isNullOrEmpty()) {
            null
        } else {
            ScatterMap<String, List<Any?>>(initialValues.size).apply {
                initialValues.forEach { (key, value) ->
                    set(key, value)
                }
            }
        }

    /**
     * Created by the first register call; each key lists its providers in registration order.
     */
    private var lazyEntries: ScatterMap<String, MutableList<() -> Any?>>? = null

    override fun matches(value: Any?): Boolean {
        return condition(value)
    }

    override fun register(key: String, valueProvider: () -> Any?): Registration {
        require(key.any { char -> !char.isWhitespace() }) { "Registered key is empty or blank" }
        val entries =
            lazyEntries ?: ScatterMap<String, MutableList<() -> Any?>>().also { lazyEntries = it }
        val listeners = entries[key] ?: ArrayList<() -> Any?>().also { entries[key] = it }
        listeners += valueProvider
        return Registration(entries, key, valueProvider)
    }

    override fun getListeners(): Map<String, List<Any?>> {
        val constEntries = constantEntries
        val lazyEntries = lazyEntries
        if (constEntries == null && lazyEntries == null) return emptyMap()
        val listeners =
            HashMap<String, List<Any?>>((constEntries?.size ?: 0) + (lazyEntries?.size ?: 0))
        constEntries?.forEach { key, value -> listeners[key] = value }
        // Provider entries overwrite constant entries under the same key.
        lazyEntries?.forEach { key, entries ->
            if (entries.size == 1) {
                val value = entries[0]()
                if (value != null) {
                    check(matches(value)) { value.descriptiveString() }
                    listeners[key] = listOf(value)
                }
            } else {
                listeners[key] = entries.map { entry ->
                    val value = entry()
                    if (value != null) {
                        check(matches(value)) { value.descriptiveString() }
                    }
                    value
                }
            }
        }
        return listeners
    }

    override fun findValue(key: String): Any? {
        val constEntries = constantEntries
        // Example: for [a, b, c] it returns a and leaves [b, c]; a key holding one value is
        // removed.
        val constantValues = constEntries?.remove(key)
        if (constantValues.isNullOrEmpty()) return null
        if (constantValues.size > 1 && constEntries != null) {
            constEntries[key] = constantValues.subList(1, constantValues.size)
        }
        return constantValues[0]
    }

    private class Registration(
        private val owner: ScatterMap<String, MutableList<() -> Any?>>,
        private val key: String,
        private val valueProvider: () -> Any?
    ) : KeyValueRegistry.Registration {

        override fun unregister() {
            // The key is removed first and put back only if providers remain, so an emptied list
            // never stays in the map.
            val entries = owner.remove(key)
            entries?.remove(valueProvider)
            if (!entries.isNullOrEmpty()) {
                // Put the remaining providers back
                owner[key] = entries
            }
        }
    }
}
