package talnolor

import android.content.Context

/**
 * Each name gets its own encrypted file prefixed haf_enc_storage_, all sharing the default master
 * key.
 */
class EncryptedPrefs(context: Context, name: String) : SharedPreferencesStore(
    EncryptedPreferences.create(context, "haf_enc_storage_$name", MasterKeyHelper.getOrCreate(MasterKeyHelper.DEFAULT_SPEC)),
) {

    val cryptoState = RouteFilterFormatter()

    // A missing value is read a second time before giving up.
    override fun get(key: String): String? =
        super.get(key) ?: super.get(key)

    /**
     * Runs after the superclass store is built, registering this name with Preferences.
     */
    init {
        Preferences.initStore(name)
    }
}
