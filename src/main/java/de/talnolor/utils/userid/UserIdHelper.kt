/*
 * Gives each installation one random UUID string, kept in a lazily created string store.
 */
package de.talnolor.utils.userid

import talnolor.StringStore
import talnolor.StringStoreInitializer
import java.util.UUID

object UserIdHelper {
    private val preferencesLazy: Lazy<StringStore> = lazy(StringStoreInitializer())

    @JvmStatic
    fun getInstallationSpecificUUID(): String {
        val preferences = preferencesLazy.value
        var uuid = preferences["UUID"]
        // Without a stored value, a new UUID is generated and saved.
        if (uuid == null) {
            uuid = UUID.randomUUID().toString()
            preferences.put("UUID", uuid)
        }
        return uuid
    }
}
