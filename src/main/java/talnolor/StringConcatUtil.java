/*
 * Appends three strings to the given builder and returns all of its text, including anything it
 * already held.
 */
package talnolor;

public final class StringConcatUtil {
    public static String joinThree(StringBuilder sb, String str, String str2, String str3) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        return sb.toString();
    }
}
