/*
 * Builds an AesGcmSiv AEAD primitive from an AesGcmSivKey by passing two values read from the key
 * to its constructor. The first value is obtained with a SecretKeyAccess token.
 */
package talnolor;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.aead.AesGcmSivKey;
import com.google.crypto.tink.aead.subtle.AesGcmSiv;
import com.google.crypto.tink.internal.PrimitiveConstructor;

import java.security.InvalidAlgorithmParameterException;

public final class AesGcmSivPrimitiveFactory implements PrimitiveConstructor.PrimitiveConstructionFunction {
    @Override
    public final Object b(Key key) throws InvalidAlgorithmParameterException {
        // The cast throws ClassCastException if this function is given any other Key type.
        AesGcmSivKey aesGcmSivKey = (AesGcmSivKey) key;
        return new AesGcmSiv(aesGcmSivKey.b.c(SecretKeyAccess.a), aesGcmSivKey.c.b());
    }
}
