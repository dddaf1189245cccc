/*
 * Holds one SecureRandom, created at class load, for shared use.
 */
package talnolor;

import java.security.SecureRandom;

public final class SecureRandomHolder {
    public static final SecureRandom RANDOM = new SecureRandom();
}
