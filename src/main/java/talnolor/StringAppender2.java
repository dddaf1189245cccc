/*
 * Returns the string followed by the object's string form, e.g. append(5, "x") gives "x5".
 */
package talnolor;

public final class StringAppender2 {
    public static String append(Object obj, String str) {
        return new StringBuilder(str).append(obj).toString();
    }
}
