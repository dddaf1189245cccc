/*
 * Builds a Tink RSA-SSA-PSS signing primitive by casting the given key to RsaSsaPssPrivateKey and
 * passing it to RsaSsaPssSignJce.create.
 */
package talnolor;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.signature.RsaSsaPssPrivateKey;
import com.google.crypto.tink.subtle.RsaSsaPssSignJce;

import java.security.GeneralSecurityException;

public final class RsaSsaPssSignPrimitiveConstructor implements PrimitiveConstructor.PrimitiveConstructionFunction {
    @Override
    public final Object constructPrimitive(Key key) throws GeneralSecurityException {
        // A key of any other type fails the cast with ClassCastException, not
        // GeneralSecurityException.
        return RsaSsaPssSignJce.create((RsaSsaPssPrivateKey) key);
    }
}
