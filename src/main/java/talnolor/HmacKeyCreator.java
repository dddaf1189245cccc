/*
 * Implements Tink's key-creator callback for HMAC keys. It fills an HmacKey builder with the given
 * parameters, secret bytes from SecretBytes based on a parameter value, and the id requirement,
 * then builds the key.
 */
package talnolor;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.internal.MutableKeyCreationRegistry;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.mac.ChunkedMac;
import com.google.crypto.tink.mac.HmacKey;
import com.google.crypto.tink.mac.HmacKeyManager;
import com.google.crypto.tink.mac.HmacParameters;
import com.google.crypto.tink.util.SecretBytes;

import java.security.GeneralSecurityException;

public final class HmacKeyCreator implements MutableKeyCreationRegistry.KeyCreator {
    @Override // com.google.crypto.tink.internal.MutableKeyCreationRegistry.KeyCreator
    public final Key a(Parameters parameters, Integer idRequirement) throws GeneralSecurityException {
        // The cast throws ClassCastException for any other Parameters type, so this creator only
        // works for HmacParameters.
        HmacParameters hmacParameters = (HmacParameters) parameters;
        PrimitiveConstructor<HmacKey, ChunkedMac> constructor = HmacKeyManager.a;
        HmacKey.Builder builder = new HmacKey.Builder(0);
        builder.a = hmacParameters;
        builder.b = SecretBytes.b(hmacParameters.a);
        // A null id requirement is passed to the builder unchanged.
        builder.c = idRequirement;
        return builder.a();
    }
}
