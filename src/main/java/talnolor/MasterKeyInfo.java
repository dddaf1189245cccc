package talnolor;

import android.security.keystore.KeyGenParameterSpec;

import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

@Deprecated
public final class MasterKeyInfo {
    /**
     * The {@link KeyStore} alias identifying the Master Key
     */
    public final String keyAlias;

    /**
     * Stores the alias; the key spec is accepted but not kept.
     */
    public MasterKeyInfo(String keyAlias, KeyGenParameterSpec keyGenParameterSpec) {
        this.keyAlias = keyAlias;
    }

    @Override
    public final String toString() {
        // Any keystore failure is reported as false, so toString never throws.
        boolean isKeyStoreBacked = false;
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // The Android key store takes a null load parameter.
            keyStore.load(null);
            isKeyStoreBacked = keyStore.containsAlias(this.keyAlias);
        } catch (KeyStoreException | CertificateException | NoSuchAlgorithmException | IOException ignored) {
            // reported as not key store backed
        }

        return "MasterKey{" +
                "keyAlias=" + this.keyAlias +
                ", isKeyStoreBacked=" + isKeyStoreBacked +
                "}";
    }
}
