/*
 * Reads and writes single values in the shared preferences that ServiceLocator returns for a
 * context, using the key's name as the preference key. Each write opens its own editor and ends
 * with apply, which commits asynchronously, so the disk write may not be finished when the method
 * returns.
 */
package talnolor

import android.content.Context
import android.content.SharedPreferences

object PreferenceStore {

	@JvmStatic
	fun edit2(context: Context): SharedPreferences.Editor {
		return ServiceLocator.getService(context).getSharedPreferences().edit()
	}

	@JvmStatic
	fun getBoolean2(c: Context, key: CustomerLanguageKey, defaultValue: Boolean): Boolean {
		// SharedPreferences returns defaultValue when the key is absent, and throws
		// ClassCastException if the stored value has another type.
		return ServiceLocator.getService(c).getSharedPreferences().getBoolean(key.name, defaultValue)
	}

	@JvmStatic
	fun getLong2(c: Context, key: CustomerLanguageKey, defaultValue: Long): Long {
		return ServiceLocator.getService(c).getSharedPreferences().getLong(key.name, defaultValue)
	}

	@JvmStatic
	fun getString2(c: Context, key: CustomerLanguageKey, defaultValue: String?): String? {
		return ServiceLocator.getService(c).getSharedPreferences().getString(key.name, defaultValue)
	}

	@JvmStatic
	fun remove2(c: Context, key: CustomerLanguageKey) {
		edit2(c).remove(key.name).apply()
	}

	@JvmStatic
	fun putBoolean2(c: Context, key: CustomerLanguageKey, value: Boolean) {
		edit2(c).putBoolean(key.name, value).apply()
	}

	@JvmStatic
	fun putLong2(c: Context, key: CustomerLanguageKey, value: Long) {
		edit2(c).putLong(key.name, value).apply()
	}

	@JvmStatic
	fun putString2(c: Context, key: CustomerLanguageKey, data: String) {
		edit2(c).putString(key.name, data).apply()
	}
}
