/*
 * Turns a Tink AES-CMAC key into a chunked MAC primitive. Only keys whose nested value read at
 * `key2.a.a` equals 32 are accepted; any other key is rejected with a GeneralSecurityException.
 */
package talnolor;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.mac.AesCmacKey;
import com.google.crypto.tink.mac.AesCmacKeyManager;
import com.google.crypto.tink.mac.internal.ChunkedAesCmacImpl;

import java.security.GeneralSecurityException;

public final class AesCmacPrimitiveConstructor implements PrimitiveConstructor.PrimitiveConstructionFunction {
    @Override
    public final Object b(Key key) throws GeneralSecurityException {
        AesCmacKey key2 = (AesCmacKey) key;
        // Reading the field makes sure AesCmacKeyManager is initialized.
        Object keyManagerField = AesCmacKeyManager.a;
        // The cast above throws ClassCastException for a key that is not an AesCmacKey, before
        // this size check is reached.
        if (key2.a.a == 32) {
            return new ChunkedAesCmacImpl(key2);
        }
        throw new GeneralSecurityException("AesCmacKey size wrong, must be 32 bytes");
    }
}
