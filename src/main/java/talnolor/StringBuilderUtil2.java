/*
 * Appends a string and a char to the given builder, which is modified in place, and returns the
 * builder's whole text.
 */
package talnolor;

public final class StringBuilderUtil2 {
    public static String appendStringAndChar(StringBuilder sb, String str, char c) {
        sb.append(str);
        sb.append(c);
        return sb.toString();
    }
}
