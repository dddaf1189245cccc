/*
 * Key-creation callback for AES-SIV parameters. It casts the given parameters and runs them
 * through AesSivKeyManager.a before anything is built. It then fills a builder with those
 * parameters, the passed num value and secret bytes from SecretBytes.b, and returns the built key.
 */
package talnolor;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.daead.AesSivKey;
import com.google.crypto.tink.daead.AesSivKeyManager;
import com.google.crypto.tink.daead.AesSivParameters;
import com.google.crypto.tink.internal.MutableKeyCreationRegistry;
import com.google.crypto.tink.util.SecretBytes;

import java.security.GeneralSecurityException;

public final class AesSivKeyCreator implements MutableKeyCreationRegistry.KeyCreator {
    @Override
    public final Key a(Parameters parameters, Integer num) throws GeneralSecurityException {
        // The cast throws ClassCastException if any other parameters type is passed in.
        AesSivParameters aesSivParameters = (AesSivParameters) parameters;
        AesSivKeyManager.a(aesSivParameters);
        AesSivKey.Builder builder = new AesSivKey.Builder(0);
        builder.a = aesSivParameters;
        builder.c = num;
        builder.b = SecretBytes.b(aesSivParameters.a);
        return builder.a();
    }
}
