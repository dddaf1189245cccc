/*
 * Holds the given application's default shared preferences, fetched once when the object is built
 * and exposed through the preferences field.
 */
package talnolor

import android.app.Application
import android.content.SharedPreferences
import android.preference.PreferenceManager

import java.util.LinkedHashMap

class AppPreferences(
    val appContext: Application
) {

    val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(appContext)

    init {
        appContext.packageName
        LinkedHashMap<Any, Any>()
    }
}
