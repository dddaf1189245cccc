/*
 * Upper-case hexadecimal digits, where each array index equals that digit's value from 0 to 15.
 */
package talnolor;

public final class HexDigits {

    public static final char[] hexChars = "0123456789ABCDEF".toCharArray();

}
