/*
 * Tink primitive-construction function for ECDSA public keys. b casts the key to EcdsaPublicKey,
 * so other key types throw ClassCastException, and returns what EcdsaVerifyJce.b builds from it.
 */
package talnolor;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.signature.EcdsaPublicKey;
import com.google.crypto.tink.subtle.EcdsaVerifyJce;

import java.security.GeneralSecurityException;

public final class EcdsaVerifyPrimitiveConstructor implements PrimitiveConstructor.PrimitiveConstructionFunction {
    @Override
    public final Object b(Key key) throws GeneralSecurityException {
        return EcdsaVerifyJce.b((EcdsaPublicKey) key);
    }
}
