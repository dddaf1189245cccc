/*
 * Lowercase hex digits, indexed by a nibble value from 0 to 15.
 */
package talnolor;

public final class HexUtils {

    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

}
