/*
 * A Tink construction function that turns an XChaCha20-Poly1305 key into an Aead. It uses the
 * JCE-backed implementation when a ChaCha20-Poly1305 cipher is available and the plain Java one
 * otherwise. Both implementations receive the same two values read from the key, one of them
 * through secret key access.
 */
package talnolor;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.aead.XChaCha20Poly1305Key;
import com.google.crypto.tink.aead.XChaCha20Poly1305KeyManager;
import com.google.crypto.tink.aead.internal.ChaCha20Poly1305Jce;
import com.google.crypto.tink.aead.internal.XChaCha20Poly1305Jce;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.subtle.XChaCha20Poly1305;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

public final class XChaCha20Poly1305PrimitiveConstructor implements PrimitiveConstructor.PrimitiveConstructionFunction {
    @Override
    public final Object b(Key xjpKey) throws GeneralSecurityException {
        // The key must be an XChaCha20Poly1305Key; any other key type fails the cast.
        XChaCha20Poly1305Key key = (XChaCha20Poly1305Key) xjpKey;
        PrimitiveConstructor<XChaCha20Poly1305Key, Aead> keyManagerConstructor = XChaCha20Poly1305KeyManager.a;
        // Prefer the JCE implementation when a ChaCha20-Poly1305 cipher is available
        if ((Cipher) ChaCha20Poly1305Jce.f.get() != null) {
            return new XChaCha20Poly1305Jce(key.b.c(SecretKeyAccess.a), key.c.b());
        }
        return new XChaCha20Poly1305(key.b.c(SecretKeyAccess.a), key.c.b());
    }
}
