/*
 * Appends an int then a char to the builder and returns its whole text: "a", 5, ';' gives "a5;".
 */
package talnolor;

public final class TextBuilderUtils {
    public static String appendIntAndChar(StringBuilder sb, int i, char c) {
        sb.append(i);
        sb.append(c);
        return sb.toString();
    }
}
