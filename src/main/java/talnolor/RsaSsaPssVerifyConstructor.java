/*
 * Tink primitive-construction function that turns an RsaSsaPssPublicKey into a verifier through
 * RsaSsaPssVerifyJce.create. Any other Key type fails the cast, and create may throw
 * GeneralSecurityException.
 */
package talnolor;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.signature.RsaSsaPssPublicKey;
import com.google.crypto.tink.subtle.RsaSsaPssVerifyJce;

import java.security.GeneralSecurityException;

public final class RsaSsaPssVerifyConstructor implements PrimitiveConstructor.PrimitiveConstructionFunction {
    @Override
    public final Object constructPrimitive(Key key) throws GeneralSecurityException {
        return RsaSsaPssVerifyJce.create((RsaSsaPssPublicKey) key);
    }
}
