/*
 * Builds a ChaCha20-Poly1305 AEAD primitive from a key, choosing between a JCE-backed
 * implementation and the subtle one.
 */
package talnolor;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.aead.ChaCha20Poly1305Key;
import com.google.crypto.tink.aead.ChaCha20Poly1305KeyManager;
import com.google.crypto.tink.aead.internal.ChaCha20Poly1305Jce;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.subtle.ChaCha20Poly1305;

import java.security.GeneralSecurityException;

public final class ChaCha20Poly1305Constructor implements PrimitiveConstructor.PrimitiveConstructionFunction, PrimitiveSupport.SentinelHolder {
    @Override
    public Object b(Key key) throws GeneralSecurityException {
        // Any other key type fails here with a ClassCastException.
        ChaCha20Poly1305Key chaCha20Poly1305Key = (ChaCha20Poly1305Key) key;
        PrimitiveConstructor<ChaCha20Poly1305Key, Aead> primitiveConstructor = ChaCha20Poly1305KeyManager.a;
        // Prefer the JCE implementation when it is available
        if (ChaCha20Poly1305Jce.f.get() != null) {
            // Both branches receive the same key bytes, read with SecretKeyAccess.a, and the same
            // second value taken from the key's c, so they differ only in implementation.
            return new ChaCha20Poly1305Jce(chaCha20Poly1305Key.b.c(SecretKeyAccess.a), chaCha20Poly1305Key.c.b());
        }
        return new ChaCha20Poly1305(chaCha20Poly1305Key.b.c(SecretKeyAccess.a), chaCha20Poly1305Key.c.b());
    }
}
