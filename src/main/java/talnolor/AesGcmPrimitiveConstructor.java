/*
 * Builds the JCE AES-GCM primitive from an AES-GCM key, but only when its parameters ask for a
 * 12-byte IV and a 16-byte tag.
 */
package talnolor;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.aead.AesGcmKey;
import com.google.crypto.tink.aead.AesGcmParameters;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.subtle.AesGcmJce;

import java.security.GeneralSecurityException;

public final class AesGcmPrimitiveConstructor implements PrimitiveConstructor.PrimitiveConstructionFunction {
    @Override // com.google.crypto.tink.internal.PrimitiveConstructor.PrimitiveConstructionFunction
    public final Object b(Key key) throws GeneralSecurityException {
        AesGcmKey aesGcmKey = (AesGcmKey) key;
        AesGcmParameters aesGcmParameters = aesGcmKey.a;
        // Any other size is rejected before the key bytes are read; for example, an IV size of 16
        // fails with "Expected IV Size 12, got 16".
        if (aesGcmParameters.b != 12) {
            throw new GeneralSecurityException("Expected IV Size 12, got " + aesGcmParameters.b);
        } else if (aesGcmParameters.c != 16) {
            throw new GeneralSecurityException("Expected tag Size 16, got " + aesGcmParameters.c);
        } else {
            SecretKeyAccess secretKeyAccess = SecretKeyAccess.a;
            // The key bytes are read with secret key access and passed, with another field of the
            // key, to the AesGcmJce constructor.
            return new AesGcmJce(aesGcmKey.b.c(secretKeyAccess), aesGcmKey.c);
        }
    }
}
