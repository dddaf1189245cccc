/*
 * Tink key creator that builds an XChaCha20Poly1305 key from the given parameters, 32 fresh random
 * secret bytes and an optional ID requirement.
 */
package talnolor;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.aead.XChaCha20Poly1305Key;
import com.google.crypto.tink.aead.XChaCha20Poly1305KeyManager;
import com.google.crypto.tink.aead.XChaCha20Poly1305Parameters;
import com.google.crypto.tink.internal.MutableKeyCreationRegistry;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.util.SecretBytes;

import java.security.GeneralSecurityException;

public final class XChaCha20KeyCreator implements MutableKeyCreationRegistry.KeyCreator {
    @Override
    public final Key createKey(Parameters parameters, Integer num) throws GeneralSecurityException {
        // Any other Parameters type fails this cast, so register this creator only for
        // XChaCha20Poly1305Parameters.
        XChaCha20Poly1305Parameters xChaCha20Poly1305Parameters = (XChaCha20Poly1305Parameters) parameters;
        PrimitiveConstructor<XChaCha20Poly1305Key, Aead> primitiveConstructor = XChaCha20Poly1305KeyManager.a;
        // 32 bytes is the 256-bit XChaCha20-Poly1305 key length. num is passed unchanged as the ID
        // requirement, together with the parameters' a field.
        return XChaCha20Poly1305Key.create(xChaCha20Poly1305Parameters.a, SecretBytes.randomBytes(32), num);
    }
}
