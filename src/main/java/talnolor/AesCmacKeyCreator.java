/*
 * Creates AES-CMAC PRF keys from parameters. It rejects any ID requirement and any key size other
 * than 32 bytes, then pairs secret bytes of that size with the parameters in a new key.
 */
package talnolor;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.internal.MutableKeyCreationRegistry;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.prf.AesCmacPrfKey;
import com.google.crypto.tink.prf.AesCmacPrfKeyManager;
import com.google.crypto.tink.prf.AesCmacPrfParameters;
import com.google.crypto.tink.prf.Prf;
import com.google.crypto.tink.util.SecretBytes;

import java.security.GeneralSecurityException;

public final class AesCmacKeyCreator implements MutableKeyCreationRegistry.KeyCreator {
    @Override
    public final Key a(Parameters parameters, Integer num) throws GeneralSecurityException {
        AesCmacPrfParameters aesCmacPrfParameters = (AesCmacPrfParameters) parameters;
        // Any non-null num, zero included, fails, because these keys take no ID requirement.
        if (num != null) {
            PrimitiveConstructor<AesCmacPrfKey, Prf> primitiveConstructor = AesCmacPrfKeyManager.a;
            throw new GeneralSecurityException("Id Requirement is not supported for AES CMAC PRF keys");
        }
        PrimitiveConstructor<AesCmacPrfKey, Prf> primitiveConstructor = AesCmacPrfKeyManager.a;
        int keySize = aesCmacPrfParameters.a;
        if (keySize != 32) {
            throw new GeneralSecurityException("Key size must be 32 bytes");
        }
        SecretBytes secretBytes = SecretBytes.b(keySize);
        // With keySize fixed at 32 above, any other byte count held by secretBytes aborts
        // creation.
        if (keySize != secretBytes.a.a.length) {
            throw new GeneralSecurityException("Key size mismatch");
        }
        return new AesCmacPrfKey(aesCmacPrfParameters, secretBytes);
    }
}
