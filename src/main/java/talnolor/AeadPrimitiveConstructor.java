/*
 * Tink primitive construction for legacy KMS AEAD keys, plus a helper that checks a result value.
 */
package talnolor;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.KmsClients;
import com.google.crypto.tink.aead.KmsAeadKeyManager;
import com.google.crypto.tink.aead.LegacyKmsAeadKey;
import com.google.crypto.tink.aead.internal.LegacyFullAead;
import com.google.crypto.tink.internal.PrimitiveConstructor;

import java.security.GeneralSecurityException;

public final class AeadPrimitiveConstructor implements PrimitiveConstructor.PrimitiveConstructionFunction {
    /**
     * throwOnFailure rethrows the exception of a failed result, so only a successful value reaches
     * the return, which yields a new AppRuntimeException2 that is not thrown.
     */
    public static AppRuntimeException2 checkAndWrap(Object obj) {
        ResultKt.throwOnFailure(obj);
        return new AppRuntimeException2();
    }

    public Object constructPrimitive(Key key) throws GeneralSecurityException {
        // Any other Key type fails this cast with ClassCastException.
        LegacyKmsAeadKey legacyKmsAeadKey = (LegacyKmsAeadKey) key;
        PrimitiveConstructor<LegacyKmsAeadKey, Aead> primitiveConstructor = KmsAeadKeyManager.a;
        // The same nested key field goes to KmsClients.a and then to b on its result, and that
        // Aead plus the key's b.b() value build the LegacyFullAead.
        return new LegacyFullAead(KmsClients.a(legacyKmsAeadKey.a.a).b(legacyKmsAeadKey.a.a), legacyKmsAeadKey.b.b());
    }
}
