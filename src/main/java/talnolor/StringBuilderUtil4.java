/*
 * Appends the value and then the character, and returns the builder's whole contents; the builder
 * itself keeps the additions.
 */
package talnolor;

public final class StringBuilderUtil4 {

    public static String appendValueAndChar(StringBuilder sb, Object value, char c) {
        sb.append(value);
        sb.append(c);
        return sb.toString();
    }
}
