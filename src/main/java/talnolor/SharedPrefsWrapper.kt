package talnolor

import android.content.SharedPreferences

/**
 * The ticketing preferences, keyed by [CustomerLanguageKey]: each value is stored under its key's
 * name. Writes use apply(), so they reach the disk asynchronously while reads see them at once.
 */
class SharedPrefsWrapper(val prefs: SharedPreferences, val dispatchers: CoDispatchers) {

    fun getString(key: CustomerLanguageKey, defaultValue: String?): String? =
        prefs.getString(key.name, defaultValue)

    fun putString(key: CustomerLanguageKey, value: String?) {
        prefs.edit().putString(key.name, value).apply()
    }

    fun putLong(key: CustomerLanguageKey, value: Long) {
        prefs.edit().putLong(key.name, value).apply()
    }

    fun getBoolean(key: CustomerLanguageKey, defaultValue: Boolean): Boolean =
        prefs.getBoolean(key.name, defaultValue)

    fun putBoolean(key: CustomerLanguageKey, value: Boolean) {
        prefs.edit().putBoolean(key.name, value).apply()
    }

    fun remove(key: CustomerLanguageKey) {
        prefs.edit().remove(key.name).apply()
    }

    /** The kind of anonymous purchase that the customer chose; "none" while none is stored. */
    fun getAnonymousType(): String = getString(CustomerLanguageKey.ANONYMOUS_TYPE, "none") ?: "none"
}
