/*
 * Tink primitive-construction function that turns an RSASSA-PKCS1-v1_5 public key into a JCE-based
 * verifier. A static helper wraps a repository id in Color3 and passes it to the holder's
 * createValue.
 */
package talnolor;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.signature.RsaSsaPkcs1PublicKey;
import com.google.crypto.tink.subtle.RsaSsaPkcs1VerifyJce;

import java.security.GeneralSecurityException;

/**
 * Creates verifiers for RSA signature schemes (RSASSA-PKCS1-v1_5).
 */
public final class RsaSsaPkcs1VerifierConstructor implements PrimitiveConstructor.PrimitiveConstructionFunction {

    public static ValueHolder createVerifier(long repositoryId, StateHolder8 holder) {
        return holder.createValue(new Color3(repositoryId));
    }

    @Override
    public Object constructPrimitive(Key key) throws GeneralSecurityException {
        // The key is cast directly, so any other Key type throws ClassCastException rather than
        // GeneralSecurityException.
        return RsaSsaPkcs1VerifyJce.create((RsaSsaPkcs1PublicKey) key);
    }
}
