package talnolor

import android.content.Context
import android.util.Base64
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import com.google.crypto.tink.DeterministicAead
import java.security.GeneralSecurityException

/**
 * Each name gets its own encrypted file prefixed haf_enc_storage_, all sharing the default master
 * key.
 */
class EncryptedPrefs(context: Context, name: String) : SharedPreferencesStore(
    EncryptedSharedPreferences.create(
        "haf_enc_storage_$name",
        MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
        context,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
    ),
) {


    // A missing value is read a second time before giving up.
    override fun get(key: String): String? =
        super.get(key) ?: super.get(key)

    /**
     * Runs after the superclass store is built, registering this name with Preferences.
     */
    init {
        Preferences.initStore(name)
    }

    companion object {
        /**
         * Whether encrypted storage works: the app's keyset was built at start.
         */
        @JvmStatic
        fun getCryptoState(): Boolean = EncryptionKeyset.isAvailable

        /**
         * Decrypts a value stored with the app's keyset (AES256_SIV, deterministic, so equal
         * values give equal cipher texts): Base64 of the cipher text, no associated data. Null
         * stays null; without a keyset it throws a GeneralSecurityException.
         */
        @JvmStatic
        fun decrypt(value: String?): String? {
            if (value == null) return null
            val handle = EncryptionKeyset.keysetHandle
                ?: throw GeneralSecurityException("The keyset for encrypted storage is not available")
            val daead = handle.getPrimitive(DeterministicAead::class.java)
            val plain = daead.decryptDeterministically(Base64.decode(value, Base64.DEFAULT), ByteArray(0))
            return String(plain, Charsets.UTF_8)
        }
    }
}
