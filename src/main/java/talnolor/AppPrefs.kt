package talnolor

object AppPrefs {

    /**
     * The store is built on first access, not when the object loads.
     */
    private val prefStore by lazy(PrefStoreFactory())

    operator fun get(prefKey: String): String? = prefStore.get(prefKey)
    operator fun set(prefKey: String, value: String) = prefStore.put(prefKey, value)

    /**
     * Only the exact text "1" is true. A missing key or any other text reads as false.
     */
    fun getBoolean(prefKey: String): Boolean = get(prefKey) == "1"
    /**
     * Booleans are stored as "1" or "0" to match getBoolean.
     */
    fun putBoolean(prefKey: String, value: Boolean) = set(prefKey, if (value) "1" else "0")
}
