/*
 * Shared cache key whose updateDigest writes no bytes, so it adds nothing to any digest it is
 * mixed into.
 */
package talnolor;

import java.security.MessageDigest;

public final class EmptySignature implements CacheKey {
    public static final EmptySignature instance = new EmptySignature();

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
    }

    @Override
    public final String toString() {
        return "EmptySignature";
    }
}
