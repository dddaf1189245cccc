/*
 * Contract for cache keys: equals and hashCode, plus writing the key into a MessageDigest.
 */
package talnolor;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface CacheKey {
    @Override
    boolean equals(Object other);

    final Charset CHARSET = Charset.forName("UTF-8");

    @Override
    int hashCode();

    void updateDigest(MessageDigest messageDigest);
}
