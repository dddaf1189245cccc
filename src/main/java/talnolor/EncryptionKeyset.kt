package talnolor

import com.google.crypto.tink.KeysetHandle

/**
 * The app's keyset for encrypted storage, built at start from the Android Keystore. isAvailable
 * stays false when the keyset couldn't be built.
 */
object EncryptionKeyset {
    @JvmField
    var keysetHandle: KeysetHandle? = null

    @JvmField
    var isAvailable: Boolean = false
}
