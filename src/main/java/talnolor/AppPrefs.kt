/*
 * Stores booleans as the strings "1" and "0" in a lazily built preference store, so a missing or
 * any other string reads back as false.
 */
package talnolor

object AppPrefs {

    private val prefStore by lazy(PrefStoreFactory())

    fun getString(prefKey: String): String? = prefStore.getString(prefKey, null)
    fun putString(prefKey: String, value: String) = prefStore.edit().putString(prefKey, value).apply()

    fun getBoolean(prefKey: String): Boolean = getString(prefKey) == "1"
    fun putBoolean(prefKey: String, value: Boolean) = putString(prefKey, if (value) "1" else "0")
}
