/*
 * Turns a Tink HMAC PRF key into a JCE-backed PRF primitive, using an algorithm name that starts
 * with HMAC and the raw key bytes taken from the key.
 */
package talnolor;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.prf.HmacPrfKey;
import com.google.crypto.tink.subtle.PrfHmacJce;

import java.security.GeneralSecurityException;

import javax.crypto.spec.SecretKeySpec;

public final class HmacPrfPrimitiveFactory implements PrimitiveConstructor.PrimitiveConstructionFunction {
    @Override
    public final Object b(Key key) throws GeneralSecurityException {
        HmacPrfKey hmacPrfKey = (HmacPrfKey) key;
        String algorithm = "HMAC" + hmacPrfKey.a.b;
        SecretKeyAccess secretKeyAccess = SecretKeyAccess.a;
        // Tink hands out raw secret key material only when given a SecretKeyAccess token.
        byte[] keyBytes = hmacPrfKey.b.c(secretKeyAccess);
        return new PrfHmacJce(algorithm, new SecretKeySpec(keyBytes, "HMAC"));
    }
}
