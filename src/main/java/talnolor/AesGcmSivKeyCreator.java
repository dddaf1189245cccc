/*
 * Builds a new AES-GCM-SIV key for Tink's key creation registry from the given parameters. It
 * fills a key builder with those parameters, the ID requirement and freshly generated random
 * bytes, then builds the key.
 */
package talnolor;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.aead.AesGcmSivKey;
import com.google.crypto.tink.aead.AesGcmSivKeyManager;
import com.google.crypto.tink.aead.AesGcmSivParameters;
import com.google.crypto.tink.internal.MutableKeyCreationRegistry;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.util.SecretBytes;

import java.security.GeneralSecurityException;

public final class AesGcmSivKeyCreator implements MutableKeyCreationRegistry.KeyCreator {
    @Override
    public final Key createKey(Parameters parameters, Integer idRequirement) throws GeneralSecurityException {
        // The cast throws ClassCastException for any other parameter type, so this creator only
        // works with AesGcmSivParameters.
        AesGcmSivParameters key = (AesGcmSivParameters) parameters;
        PrimitiveConstructor<AesGcmSivKey, Aead> primitiveConstructor = AesGcmSivKeyManager.a;
        AesGcmSivKey.Builder keyBuilder = new AesGcmSivKey.Builder(0);
        keyBuilder.a = key;
        // The ID requirement is passed through unchanged, including when it is null.
        keyBuilder.c = idRequirement;
        // Each call draws new random bytes, of length key.a, so two calls with equal parameters
        // give different keys.
        keyBuilder.b = SecretBytes.randomBytes(key.a);
        return keyBuilder.a();
    }
}
