/*
 * Key-creation hook for X-AES-GCM parameters: casts the parameters, then passes them with
 * SecretBytes.b(32) and the id requirement to XAesGcmKey.e and returns that key.
 */
package talnolor;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.aead.XAesGcmKey;
import com.google.crypto.tink.aead.XAesGcmKeyManager;
import com.google.crypto.tink.aead.XAesGcmParameters;
import com.google.crypto.tink.internal.MutableKeyCreationRegistry;
import com.google.crypto.tink.util.SecretBytes;

import java.security.GeneralSecurityException;

public final class XAesGcmKeyCreator implements MutableKeyCreationRegistry.KeyCreator {
    @Override
    public final Key a(Parameters parameters, Integer idRequirement) throws GeneralSecurityException {
        // Parameters of any other type raise ClassCastException rather than
        // GeneralSecurityException.
        XAesGcmParameters castedParams = (XAesGcmParameters) parameters;

        XAesGcmKeyCreator keyCreator = XAesGcmKeyManager.a;

        return XAesGcmKey.e(castedParams, SecretBytes.b(32), idRequirement);
    }
}
