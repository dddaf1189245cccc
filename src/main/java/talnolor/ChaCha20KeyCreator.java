/*
 * Key creator for Tink's ChaCha20-Poly1305 AEAD: it casts the requested parameters, obtains 32
 * secret bytes and wraps them, together with the optional id, into a ChaCha20Poly1305Key.
 */
package talnolor;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.aead.ChaCha20Poly1305Key;
import com.google.crypto.tink.aead.ChaCha20Poly1305KeyManager;
import com.google.crypto.tink.aead.ChaCha20Poly1305Parameters;
import com.google.crypto.tink.internal.MutableKeyCreationRegistry;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.util.SecretBytes;

import java.security.GeneralSecurityException;

public final class ChaCha20KeyCreator implements MutableKeyCreationRegistry.KeyCreator {
    @Override
    public final Key a(Parameters parameters, Integer num) throws GeneralSecurityException {
        // The cast throws ClassCastException if a registry hands this creator parameters of
        // another type.
        ChaCha20Poly1305Parameters chaChaParameters = (ChaCha20Poly1305Parameters) parameters;
        PrimitiveConstructor<ChaCha20Poly1305Key, Aead> primitiveConstructor = ChaCha20Poly1305KeyManager.a;
        // ChaCha20 takes a 256-bit key, hence 32 bytes.
        SecretBytes bytes = SecretBytes.b(32);
        return ChaCha20Poly1305Key.e(chaChaParameters.a, bytes, num);
    }
}
